package app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import life.dobby.kimchi.feats.search.SearchFragment;

/**
 * Reports every focus change of the search field to the view model, gaining and losing alike.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment searchFragment, boolean z2) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z2) {
        SearchFragment searchFragment = this.fragment;
        // Suggestions show exactly while the field has focus.
        searchFragment.getSearchViewModel().setShowSuggestions(z2);
        // Only on gaining focus is the keyboard shown for the focused view, and only with an activity.
        if (z2) {
            FragmentActivity activity = this.fragment.getActivity();
            // findFocus may return null when nothing under this view holds focus; then no keyboard.
            View focused = view.findFocus();
            if (activity != null && focused != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, 0);
            }
        }
    }
}
