package app.di;

import android.app.Service;

import app.player.usecase.PlayerOwner;
import app.player.notification.ForegroundController;

public final class ServiceScopeFactory extends l.u.c.k implements l.u.b.p {
    public static final ServiceScopeFactory INSTANCE = new ServiceScopeFactory();

    public ServiceScopeFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b scope = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by a Service
        Object source = scope.c_4;
        // A null source fails instanceof as well, so it also throws rather than reaching the
        // controller.
        Service service = (Service) (!(source instanceof Service) ? null : source);
        if (service == null) {
            throw new IllegalStateException("Can't use Scope source for " + f0.b.c.a.a(l.u.c.w.a(Service.class)) + " - source is:" + scope.c_4);
        }
        // This is requested only after the Service check, so a scope without a Service never asks
        // for a PlayerOwner.
        PlayerOwner playerOwner = (PlayerOwner) scope.b(l.u.c.w.a(PlayerOwner.class), null, null);
        return new ForegroundController(service, playerOwner, null, 4);
    }
}
