/*
 * Koin definition function that builds a GetWatchHistoryUseCase on the WatchHistoryRepository
 * resolved from the calling scope.
 */
package app.di;

import app.domain.usecase.history.GetWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ServiceDefinition extends Lambda implements Function2 {
    public static final ServiceDefinition INSTANCE = new ServiceDefinition();

    public ServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is requested by interface type on every call, so whether two use cases
        // built here share one repository depends on whether WatchHistoryRepository is registered
        // as a single or a factory.
        return new GetWatchHistoryUseCase((WatchHistoryRepository) scope.get(Reflection.getOrCreateKotlinClass(WatchHistoryRepository.class), null, null));
    }
}
