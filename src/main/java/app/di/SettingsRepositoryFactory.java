/*
 * Koin definition that builds a RemoveWatchHistoryUseCase over the WatchHistoryRepository resolved
 * from the calling scope.
 */
package app.di;

import app.domain.usecase.history.RemoveWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;

public final class SettingsRepositoryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

    public SettingsRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Like the save and paged-read factories, it asks for WatchHistoryRepository by type only,
        // so in the same scope removals go through the repository definition that those use cases
        // write to and read from.
        return new RemoveWatchHistoryUseCase((WatchHistoryRepository) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WatchHistoryRepository.class), null, null));
    }
}
