package app.search;

import l.o;
import l.u.b.a;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.search.SearchLocalFragment;

/**
 * Hands the activity and a LocalSearchLoader for this fragment to M0.
 */
public final class LocalSearchLaunchAction extends k implements a {
    public final LocalSearchOwner owner;

    public LocalSearchLaunchAction(LocalSearchOwner localSearchOwner) {
        super(0);
        this.owner = localSearchOwner;
    }

    @Override
    public final Object invoke() {
        SearchLocalFragment searchLocalFragment = this.owner.fragment;
        int i = SearchLocalFragment.DEFAULT_INDEX;
        a0.k.b.m activity = searchLocalFragment.A0();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Creating the loader does nothing yet; its history clearing runs only when it is invoked.
        l.a.a.a.y0.m.o1.c.M0(activity, l.a.a.a.y0.m.o1.c.V(searchLocalFragment), new LocalSearchLoader(searchLocalFragment));
        return o.a;
    }
}
