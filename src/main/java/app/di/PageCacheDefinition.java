/*
 * Koin definition function that builds a WatchHistoryRepositoryImpl on the WatchHistoryDao
 * resolved from the calling scope, creating a new repository each time Koin runs it.
 */
package app.di;

import watchhistory.storage.WatchHistoryDao;
import watchhistory.storage.WatchHistoryRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PageCacheDefinition extends Lambda implements Function2 {
    public static final PageCacheDefinition INSTANCE = new PageCacheDefinition();

    public PageCacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The DAO is requested by plain type with no qualifier or parameters, so a WatchHistoryDao
        // must be reachable from this scope or Koin throws before the repository exists.
        return new WatchHistoryRepositoryImpl((WatchHistoryDao) scope.get(Reflection.getOrCreateKotlinClass(WatchHistoryDao.class), null, null));
    }
}
