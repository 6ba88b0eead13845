package app.di;

import app.player.launch.PlayerLauncher;
import app.overlay.OverlayPermissionRequester;
import app.prefs.PrefsStore;

public final class SearchViewModelFactory extends l.u.c.k implements l.u.b.p {
    public static final SearchViewModelFactory INSTANCE = new SearchViewModelFactory();

    public SearchViewModelFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call builds a new PlayerLauncher from the receiver's Context, the
        // OverlayPermissionRequester and the PrefsStore. Both of the latter are requested without
        // a qualifier.
        return new PlayerLauncher(l.a.a.a.y0.m.o1.c.i(it), (OverlayPermissionRequester) it.b(l.u.c.w.a(OverlayPermissionRequester.class), null, null), (PrefsStore) it.b(l.u.c.w.a(PrefsStore.class), null, null));
    }
}
