package app.di;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

/**
 * The app's two module lists (AppModules.allModules with SearchHistoryModule for the screens,
 * PlayerModule.allModules for the player side) loaded into one process, as under Robolectric. A module both lists hold is loaded
 * once, and a definition of the player list that repeats one already in the app list (same type,
 * qualifier and scope: PrefsStore, NightModeManager, OverlayPermissionRequester, ScreenTracker) is
 * left out, so one definition serves each type and Koin raises no override error.
 */
public final class SingleProcessModules {
    private SingleProcessModules() {
    }

    public static List<Module> all() {
        List<Module> result = new ArrayList<>(AppModules.allModules);
        result.add(SearchHistoryModule.module);
        HashSet<BeanDefinition<?>> defined = new HashSet<>();
        for (Module module : result) {
            defined.addAll(module.getDefinitions());
        }
        for (Module module : PlayerModule.allModules) {
            if (result.contains(module)) {
                continue;
            }
            module.getDefinitions().removeAll(defined);
            defined.addAll(module.getDefinitions());
            result.add(module);
        }
        return result;
    }
}
