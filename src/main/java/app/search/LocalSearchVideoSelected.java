/*
 * Only the fragment is kept from the constructor; its video and Epoxy controller arguments are
 * dropped, and the video comes from invoke. The video is handed to the view model's video player
 * request manager first. After that, the input method manager is asked to hide the keyboard for
 * the activity's window.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.domain.models.LocalVideo;
import life.dobby.kimchi.feats.search.SearchLocalFragment;

/**
 * Opens a selected local search result, then hides the keyboard.
 */
public final class LocalSearchVideoSelected extends Lambda<Unit> implements Function1<LocalVideo, Unit> {
    public final SearchLocalFragment fragment;

    public LocalSearchVideoSelected(LocalVideo localVideo, SearchLocalFragment searchLocalFragment, EpoxyController epoxyController) {
        super(1);
        this.fragment = searchLocalFragment;
    }

    @Override
    public final Unit invoke(LocalVideo localVideo) {
        SearchLocalFragment searchLocalFragment = this.fragment;
        // A null video throws here, before anything is opened.
        Intrinsics.checkNotNullExpressionValue(localVideo, "video");
        int i = SearchLocalFragment.DEFAULT_INDEX;
        SearchLocalViewModel viewModel = searchLocalFragment.getViewModel();
        // The video is opened before the keyboard is hidden, so it opens even without an activity.
        viewModel.getVideoPlayerRequestManager().openLocalVideo(localVideo);
        // getActivity, not requireActivity, is used here, so a detached fragment simply skips the
        // keyboard step instead of throwing.
        FragmentActivity activity = searchLocalFragment.getActivity();
        // When no view has focus, the decor view's window token is used, so the hide request still
        // targets this activity's window.
        if (activity != null) {
            // Hides it for whatever window holds the focus.
            View focus = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        return Unit.INSTANCE;
    }
}
