package app.di;

import app.sleeptimer.SleepTimerController;
import app.data.api.keys.ApiKeyStore;
import life.dobby.kimchi.services.pref.SharedPref;

public final class UserSessionFactory extends l.u.c.k implements l.u.b.p {
    public static final UserSessionFactory INSTANCE = new UserSessionFactory();

    public UserSessionFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call builds a new SleepTimerController from the receiver's Context, the SharedPref
        // and the ApiKeyStore. Both of the latter are requested without a qualifier.
        return new SleepTimerController(l.a.a.a.y0.m.o1.c.i(it), (SharedPref) it.b(l.u.c.w.a(SharedPref.class), null, null), (ApiKeyStore) it.b(l.u.c.w.a(ApiKeyStore.class), null, null));
    }
}
