package app.browser.actions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.feats.browser.BrowserFragment;

/**
 * Pushes URL-field focus into the view model, then shows the keyboard for the field (on gain) or
 * hides it (on loss).
 */
public final class UrlFocusChangeListener implements View.OnFocusChangeListener {
    public final BrowserFragment fragment;

    public UrlFocusChangeListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        BrowserFragment browserFragment = this.fragment;
        // Both updates run on every focus change, gain or loss: the editing flag first, then the
        // suggestions are cleared.
        browserFragment.getViewModel().setEditingUrl(z);
        browserFragment.getViewModel().clearSuggestions();
        // On gain the view itself is passed; on loss only its window token. Without an activity
        // nothing more happens.
        if (z) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            }
            return;
        }
        FragmentActivity activity2 = this.fragment.getActivity();
        if (activity2 != null) {
            Intrinsics.checkNotNullExpressionValue(view, "v");
            ((InputMethodManager) activity2.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
