package app.di;

import android.content.Context;
import android.view.WindowManager;

import app.prefs.PrefsStore;
import app.player.floating.PipPlayerController;

public final class OverlayThemeFactory extends l.u.c.k implements l.u.b.p {
    public static final OverlayThemeFactory INSTANCE = new OverlayThemeFactory();

    public OverlayThemeFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Only the Context request carries the "themedContext" qualifier. WindowManager and
        // PrefsStore pass null, and each call returns a new PipPlayerController.
        return new PipPlayerController((Context) it.b(l.u.c.w.a(Context.class), l.a.a.a.y0.m.o1.c.F0("themedContext"), null), (WindowManager) it.b(l.u.c.w.a(WindowManager.class), null, null), (PrefsStore) it.b(l.u.c.w.a(PrefsStore.class), null, null));
    }
}
