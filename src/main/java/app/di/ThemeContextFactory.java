package app.di;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.prefs.PrefsStore;
import kotlin.NoWhenBranchMatchedException;

/**
 * Night mode here follows the stored dark-mode preference, not the system setting.
 */
public final class ThemeContextFactory extends l.u.c.k implements l.u.b.p {
    public static final ThemeContextFactory INSTANCE = new ThemeContextFactory();

    public ThemeContextFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b scope = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by a Context
        Object source = scope.c_4;
        // Any Context subclass passes. A null source fails instanceof and throws.
        Context context = (Context) (!(source instanceof Context) ? null : source);
        if (context == null) {
            throw new IllegalStateException("Can't use Scope source for " + f0.b.c.a.a(l.u.c.w.a(Context.class)) + " - source is:" + scope.c_4);
        }
        PrefsStore globalPrefs = (PrefsStore) scope.b(l.u.c.w.a(PrefsStore.class), null, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(globalPrefs, "globalPrefs");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        Configuration currentConfig = resources.getConfiguration();
        // A missing key reads as false, which leaves night mode off.
        boolean dark = globalPrefs.preferences.getBoolean((String) globalPrefs.darkModeKey.getValue(), false);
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
        currentConfig.uiMode = newNightMode | (currentConfig.uiMode & -49);
        a0.b.h.c themedContext = new a0.b.h.c(context, life.dobby.kimchi.R.style.AppTheme);
        try {
            // If this throws, the stack trace is printed and the themed context is still returned.
            themedContext.a(currentConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return themedContext;
    }
}
