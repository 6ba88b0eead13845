package app.search;

import l.o;
import l.u.b.a;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.search.SearchWebFragment;

/**
 * Hands the activity and a WebSearchLoader for this fragment to M0.
 */
public final class WebSearchLaunchAction extends k implements a {
    public final WebSearchOwner owner;

    public WebSearchLaunchAction(WebSearchOwner webSearchOwner) {
        super(0);
        this.owner = webSearchOwner;
    }

    @Override
    public final Object invoke() {
        SearchWebFragment searchWebFragment = this.owner.fragment;
        int i = SearchWebFragment.DEFAULT_INDEX;
        a0.k.b.m activity = searchWebFragment.A0();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Creating the loader does nothing yet; its history clearing runs only when it is invoked.
        l.a.a.a.y0.m.o1.c.M0(activity, l.a.a.a.y0.m.o1.c.V(searchWebFragment), new WebSearchLoader(searchWebFragment));
        return o.a;
    }
}
