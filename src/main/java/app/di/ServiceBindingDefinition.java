/*
 * Koin definition function that builds a ClearWatchHistoryUseCase on the WatchHistoryRepository
 * resolved from the calling scope.
 */
package app.di;

import app.domain.usecase.history.ClearWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ServiceBindingDefinition extends Lambda implements Function2 {
    public static final ServiceBindingDefinition INSTANCE = new ServiceBindingDefinition();

    public ServiceBindingDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is requested by its interface with no qualifier, so whatever
        // implementation is bound to WatchHistoryRepository is injected; if none is reachable,
        // Koin throws and no use case is built.
        return new ClearWatchHistoryUseCase((WatchHistoryRepository) scope.get(Reflection.getOrCreateKotlinClass(WatchHistoryRepository.class), null, null));
    }
}
