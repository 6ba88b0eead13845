/*
 * Builds a themed Context for the Context a scope was opened for: after checking the source, it
 * reads the dark-mode flag from the PrefsStore, copies the current Configuration with its
 * night-mode bits set from that flag, and returns an AppTheme ContextThemeWrapper that carries the
 * copy as its override.
 */
package app.di;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.prefs.PrefsStore;
import kotlin.NoWhenBranchMatchedException;

public final class ThemeContextFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ThemeContextFactory INSTANCE = new ThemeContextFactory();

    public ThemeContextFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by a Context
        Object source = scope.get_source();
        Context context = (Context) (!(source instanceof Context) ? null : source);
        if (context == null) {
            throw new IllegalStateException("Can't use Scope source for " + org.koin.ext.KClassExtKt.getFullName(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class)) + " - source is:" + scope.get_source());
        }
        PrefsStore globalPrefs = (PrefsStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PrefsStore.class), null, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(globalPrefs, "globalPrefs");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // Working on a copy keeps the change off the source Context's own resources configuration.
        Configuration currentConfig = new Configuration(resources.getConfiguration());
        // The flag is read under the key held by darkModeKey and defaults to false, giving light
        // mode when nothing was stored.
        boolean dark = globalPrefs.prefs.getBoolean((String) globalPrefs.darkModeKey.getValue(), false);
        // For example, a uiMode of 0x21 (night yes, normal type) with the flag false becomes (0x21
        // & ~0x30) | 0x10 = 0x11, keeping the type bits and changing only the night bits.
        int newNightMode;
        if (dark) {
            newNightMode = Configuration.UI_MODE_NIGHT_YES;
        } else {
            if (dark) {
                throw new NoWhenBranchMatchedException();
            }
            newNightMode = Configuration.UI_MODE_NIGHT_NO;
        }
        // Replace the night-mode bits with the stored preference
        currentConfig.uiMode = newNightMode | (currentConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(context, life.dobby.kimchi.R.style.AppTheme);
        // applyOverrideConfiguration throws IllegalStateException if the wrapper's resources were
        // already obtained or an override was already set; the exception is printed and the
        // wrapper is still returned, themed but without the override.
        try {
            themedContext.applyOverrideConfiguration(currentConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return themedContext;
    }
}
