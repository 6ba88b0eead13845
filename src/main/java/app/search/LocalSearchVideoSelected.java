package app.search;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.domain.models.LocalVideo;
import life.dobby.kimchi.feats.search.SearchLocalFragment;

/**
 * Opens a selected local search result, then passes the activity to n0.
 */
public final class LocalSearchVideoSelected extends k implements l_2 {
    public final LocalSearchOwner owner;

    public LocalSearchVideoSelected(LocalVideo localVideo, LocalSearchOwner localSearchOwner, s.b.a.o epoxyController) {
        super(1);
        this.owner = localSearchOwner;
    }

    @Override
    public final Object b(Object t) {
        LocalVideo localVideo = (LocalVideo) t;
        SearchLocalFragment searchLocalFragment = this.owner.fragment;
        Intrinsics.checkNotNullExpressionValue(localVideo, "video");
        int i = SearchLocalFragment.DEFAULT_INDEX;
        SearchLocalViewModel viewModel = searchLocalFragment.getViewModel();
        // The video is opened before n0 runs, so it opens even when u() returns no activity.
        viewModel.videoLauncher.openLocalVideo(localVideo);
        a0.k.b.m activity = searchLocalFragment.u();
        // n0 is skipped when u() returns null.
        if (activity != null) {
            l.a.a.a.y0.m.o1.c.n0(activity, null, 1);
        }
        return o.a;
    }
}
