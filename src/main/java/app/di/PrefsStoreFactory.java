package app.di;

import app.prefs.PrefsStore;
import app.theme.NightModeManager;

public final class PrefsStoreFactory extends l.u.c.k implements l.u.b.p {
    public static final PrefsStoreFactory INSTANCE = new PrefsStoreFactory();

    public PrefsStoreFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // NightModeManager gets the unqualified PrefsStore, the same request ThemeContextFactory
        // makes before reading its dark-mode flag.
        return new NightModeManager((PrefsStore) it.b(l.u.c.w.a(PrefsStore.class), null, null));
    }
}
