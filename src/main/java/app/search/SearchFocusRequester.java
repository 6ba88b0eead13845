/*
 * Keeps the search view and fragment; the boolean constructor argument is dropped. On run, it asks
 * the input method manager to show the keyboard for whichever view inside the search view holds
 * focus. With no activity or no focused view, it does nothing.
 */
package app.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import life.dobby.kimchi.feats.search.SearchFragment;

/**
 * Runnable that shows the keyboard for the search field's focused view, if there is an activity.
 */
public final class SearchFocusRequester implements Runnable {
    public final SearchFragment fragment;
    public final SearchView searchView;

    public SearchFocusRequester(SearchView searchView2, SearchFragment searchFragment, boolean z2) {
        this.searchView = searchView2;
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        FragmentActivity activity = this.fragment.getActivity();
        // findFocus returns null when neither the search view nor any of its children has focus,
        // and the keyboard call is then skipped.
        android.view.View focused = this.searchView.findFocus();
        if (activity != null && focused != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, 0);
        }
    }
}
