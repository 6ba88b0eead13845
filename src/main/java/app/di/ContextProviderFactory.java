package app.di;

import app.player.VideoPlayerImpl;

public final class ContextProviderFactory extends l.u.c.k implements l.u.b.p {
    public static final ContextProviderFactory INSTANCE = new ContextProviderFactory();

    public ContextProviderFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call builds a new VideoPlayerImpl around the Context taken from the receiver.
        return new VideoPlayerImpl(l.a.a.a.y0.m.o1.c.i(it), null, 2);
    }
}
