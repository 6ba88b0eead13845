/*
 * Module declaration block that registers three preference singletons in a Koin module:
 * SharedPref, MigrationPrefs and UsageDataPref. Each registration follows the same steps. It
 * builds fresh options, takes the module's root scope, and adds a BeanDefinition that ties the
 * class to its factory lambda with Kind.Single. AppModule passes this block to module() to produce
 * prefsModule. Adding a preference means repeating that pattern with its own factory.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import life.dobby.kimchi.services.pref.MigrationPrefs;
import life.dobby.kimchi.services.pref.SharedPref;
import life.dobby.kimchi.services.pref.UsageDataPref;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

public final class PrefsModuleDefinition extends Lambda implements Function1 {

    /**
     * Stateless instance handed to module() by AppModule.
     */
    public static final PrefsModuleDefinition INSTANCE = new PrefsModuleDefinition();

    public PrefsModuleDefinition() {
        // Arity 1, because the block receives only the Module being declared.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Module $receiver = (Module) o;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // SharedPref is built by SharedPrefFactory. Kind.Single below makes Koin call the factory
        // once and reuse the result.
        SharedPrefFactory definition = SharedPrefFactory.INSTANCE;
        // Both flags are false, so the definition is not created eagerly at start and is not
        // marked to override an existing one.
        Options options = $receiver.makeOptions(false, false);
        Qualifier qualifier = $receiver.getRootScope();
        // One empty secondary-type list is shared by all three definitions, so each is bound only
        // to its own class.
        EmptyList emptyList = EmptyList.INSTANCE;
        // The definition is keyed by SharedPref's class with a null qualifier, so lookups by that
        // type alone find it.
        org.koin.core.module.ModuleKt.addDefinition($receiver.getDefinitions(),
                new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(
                        SharedPref.class), null, definition, Kind.Single,
                        emptyList, options, new Properties()));
        // MigrationPrefs follows the same pattern, with its own options and a new Properties
        // object.
        MigrationPrefsFactory definition2 = MigrationPrefsFactory.INSTANCE;
        Options options2 = $receiver.makeOptions(false, false);
        Qualifier qualifier2 = $receiver.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition($receiver.getDefinitions(),
                new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(
                        MigrationPrefs.class),
                        null, definition2, Kind.Single, emptyList, options2,
                        new Properties()));
        // UsageDataPref is the third single. Like MigrationPrefs, its factory needs the Android
        // Context at resolution time.
        UsageDataPrefFactory definition3 = UsageDataPrefFactory.INSTANCE;
        Options options3 = $receiver.makeOptions(false, false);
        Qualifier qualifier3 = $receiver.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition($receiver.getDefinitions(),
                new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(
                        UsageDataPref.class), null, definition3, Kind.Single,
                        emptyList, options3, new Properties()));
        // By this point the module's definition list holds all three entries.
        return Unit.INSTANCE;
    }
}
