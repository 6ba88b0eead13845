package app.di;

import android.content.Context;

import app.player.screen.ScreenStateMonitor;

public final class ContextScopedFactory extends l.u.c.k implements l.u.b.p {
    public static final ContextScopedFactory INSTANCE = new ContextScopedFactory();

    public ContextScopedFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b scope = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by a Context
        Object source = scope.c_4;
        // Any Context subclass is accepted. A null source fails instanceof and throws, just like a
        // wrong type.
        Context context = (Context) (!(source instanceof Context) ? null : source);
        if (context == null) {
            throw new IllegalStateException("Can't use Scope source for " + f0.b.c.a.a(l.u.c.w.a(Context.class)) + " - source is:" + scope.c_4);
        }
        // Each call builds a new ScreenStateMonitor, tied to the scope's source Context.
        return new ScreenStateMonitor(context);
    }
}
