package app.di;

import android.content.Context;

import app.player.state.VideoPlayer;
import app.player.logging.PlayerStateBroadcaster;

public final class ResourceManagerFactory extends l.u.c.k implements l.u.b.p {
    public static final ResourceManagerFactory INSTANCE = new ResourceManagerFactory();

    public ResourceManagerFactory() {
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
        // Any Context subclass passes here, Activity or Service alike. A null source fails
        // instanceof and throws.
        Context context = (Context) (!(source instanceof Context) ? null : source);
        if (context == null) {
            throw new IllegalStateException("Can't use Scope source for " + f0.b.c.a.a(l.u.c.w.a(Context.class)) + " - source is:" + scope.c_4);
        }
        // The player is requested only after the source check, so a bad scope throws before any
        // request is made.
        VideoPlayer controller = (VideoPlayer) scope.b(l.u.c.w.a(VideoPlayer.class), null, null);
        return new PlayerStateBroadcaster(context, controller);
    }
}
