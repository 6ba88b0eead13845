/*
 * Looks up the AppDatabase in the Koin scope and returns its watchHistoryDao, so the DAO comes
 * from whichever database instance that definition provides.
 */
package app.di;

import life.dobby.kimchi.data.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Takes the WatchHistoryDao from the AppDatabase single.
 */
public final class WatchHistoryDaoFactory extends Lambda implements Function2 {
    public static final WatchHistoryDaoFactory INSTANCE = new WatchHistoryDaoFactory();

    public WatchHistoryDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Without an AppDatabase definition in the graph this get fails and no DAO is produced.
        return ((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).watchHistoryDao();
    }
}
