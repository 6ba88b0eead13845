/*
 * Koin definition that builds a GetPagedWatchHistoryUseCase over the WatchHistoryRepository
 * resolved from the calling scope.
 */
package app.di;

import app.domain.usecase.history.GetPagedWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;

public final class HistoryRepositoryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final HistoryRepositoryFactory INSTANCE = new HistoryRepositoryFactory();

    public HistoryRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The repository comes from an unqualified lookup by type, the same lookup used by the
        // save and remove history factories, so in one scope all three use cases work through the
        // same repository definition.
        return new GetPagedWatchHistoryUseCase((WatchHistoryRepository) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WatchHistoryRepository.class), null, null));
    }
}
