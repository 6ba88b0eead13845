/*
 * Builds a ForegroundController for the Service a scope was opened for. It checks that the scope
 * source is a Service, throws IllegalStateException naming the expected type and the actual source
 * otherwise, then resolves a PlayerOwner from the same scope and hands both to the controller.
 */
package app.di;

import android.app.Service;

import app.player.usecase.PlayerOwner;
import app.player.notification.ForegroundController;

public final class ServiceScopeFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ServiceScopeFactory INSTANCE = new ServiceScopeFactory();

    public ServiceScopeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by a Service
        Object source = scope.get_source();
        // A source of another type, or null, becomes null so the single check below rejects both.
        Service service = (Service) (!(source instanceof Service) ? null : source);
        if (service == null) {
            throw new IllegalStateException("Can't use Scope source for " + org.koin.ext.KClassExtKt.getFullName(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Service.class)) + " - source is:" + scope.get_source());
        }
        // PlayerOwner is resolved only after the check, so a scope opened for a non-Service source
        // never triggers its creation.
        PlayerOwner playerOwner = (PlayerOwner) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerOwner.class), null, null);
        return new ForegroundController(service, playerOwner, null, 4);
    }
}
