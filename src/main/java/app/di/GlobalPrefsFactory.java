package app.di;

import app.prefs.PrefsStore;

public final class GlobalPrefsFactory extends l.u.c.k implements l.u.b.p {
    public static final GlobalPrefsFactory INSTANCE = new GlobalPrefsFactory();

    public GlobalPrefsFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The Context is fetched twice: once passed as is, and once handed to s.d.a.b.a for the
        // second argument.
        return new PrefsStore(l.a.a.a.y0.m.o1.c.i(it), s.d.a.b.a(l.a.a.a.y0.m.o1.c.i(it)));
    }
}
