package app.epoxy.models;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Passes the suggestion's title to the click callback of a {@link SearchSuggestionView}. */
public final class SearchSuggestionClickListener implements View.OnClickListener {
  public final SearchSuggestionView view;

  public SearchSuggestionClickListener(SearchSuggestionView view) {
    this.view = view;
  }

  @Override public final void onClick(android.view.View view) {
    // The callback is read at click time, so a later setOnClick applies without reattaching; a
    // null callback makes the click a no-op.
    Function1<String, Unit> l = this.view.getOnClick();
    if (l != null) {
      l.invoke(this.view.getTitle().toString());
    }
  }
}
