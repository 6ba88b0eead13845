package app.di;

import app.usage.BannerEligibility;
import life.dobby.kimchi.services.pref.UsageDataPref;

public final class UsageTrackerFactory extends l.u.c.k implements l.u.b.p {
    public static final UsageTrackerFactory INSTANCE = new UsageTrackerFactory();

    public UsageTrackerFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call builds a new BannerEligibility over the UsageDataPref, requested by class with
        // no qualifier.
        return new BannerEligibility((UsageDataPref) it.b(l.u.c.w.a(UsageDataPref.class), null, null));
    }
}
