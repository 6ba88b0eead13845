/*
 * Koin definition that builds the Room database stored in the file kimchi.db, registering the
 * migration list kept on AppDatabase's companion.
 */
package app.di;

import androidx.room.Room;
import life.dobby.kimchi.data.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the app's Room database (watch and search history) with its migrations.
 */
public final class AppDatabaseFactory extends Lambda implements Function2 {
    public static final AppDatabaseFactory INSTANCE = new AppDatabaseFactory();

    public AppDatabaseFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Room runs these migrations in sequence when the stored schema version is older; with no
        // destructive fallback set, a version step no migration covers makes Room throw when it
        // opens the database, and build itself does not open it.
        return Room.databaseBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), AppDatabase.class, "kimchi.db")
                .addMigrations(AppDatabase.Companion.getMIGRATIONS())
                .build();
    }
}
