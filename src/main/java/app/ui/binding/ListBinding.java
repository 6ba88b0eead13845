/*
 * Holds a LinearLayout root and the list view inside it, both handed to the constructor; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;

public final class ListBinding implements ViewBinding {

  @NonNull public final LinearLayout rootLayout;

  @NonNull public final ExtendedEpoxyRecyclerView recyclerView;

  /**
   * Arguments are kept as given, with no null or type checks beyond the parameter types.
   */
  public ListBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ExtendedEpoxyRecyclerView recyclerView,
      @NonNull TextView countView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
