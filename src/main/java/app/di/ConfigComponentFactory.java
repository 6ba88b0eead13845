/*
 * Koin definition that builds a SaveWatchHistoryUseCase on top of the WatchHistoryRepository found
 * in the calling scope.
 */
package app.di;

import app.domain.usecase.history.SaveWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;

public final class ConfigComponentFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ConfigComponentFactory INSTANCE = new ConfigComponentFactory();

    public ConfigComponentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The repository is resolved by type alone, so this use case gets whatever instance the
        // scope's WatchHistoryRepository definition hands out, whether shared or new on each
        // request.
        return new SaveWatchHistoryUseCase((WatchHistoryRepository) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WatchHistoryRepository.class), null, null));
    }
}
