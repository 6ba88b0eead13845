/*
 * Logs Firebase screen_view events named after a screen or a fragment's simple class name,
 * skipping a repeat of the last logged screen unless forced. The FirebaseAnalytics instance is
 * resolved lazily through AnalyticsProvider on the first logged event.
 */
package app.screen.tracking;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenTracker {

    /**
     * The last screen logged; it starts null, so the first call always logs.
     */
    public String currentScreen;

    public final Lazy analytics;

    public ScreenTracker(Context context) {
        analytics = kotlin.LazyKt.lazy(new AnalyticsProvider(context));
    }

    public final void trackFragment(Fragment fragment, boolean forceLogCurrentScreen) {
        try {
            String screen = fragment.getClass().getSimpleName();
            trackScreen(screen, forceLogCurrentScreen);
        } catch (Throwable ex) {
            timber.log.Timber.e(ex, "Failed to log current screen");
        }
    }

    public final void trackScreen(String screen, boolean forceLogCurrentScreen) {
        // Example: trackScreen("Home", false) twice logs once; passing true the second time logs
        // again.
        if (!forceLogCurrentScreen && Intrinsics.areEqual(currentScreen, screen)) {
            return;
        }
        currentScreen = screen;

        timber.log.Timber.d("trackScreen: " + screen + ", forceLog: " + forceLogCurrentScreen);

        // screen_name and screen_class both carry the same name.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                new Pair<>("screen_name", screen),
                new Pair<>("screen_class", screen));
        ((FirebaseAnalytics) analytics.getValue()).logEvent("screen_view", bundle);
    }

    /**
     * Lazily resolves the FirebaseAnalytics instance for the given context.
     */
    public static final class AnalyticsProvider extends Lambda implements Function0 {
        public final Context context;

        @Override
        public Object invoke() {
            return FirebaseAnalytics.getInstance(context);
        }

        public AnalyticsProvider(Context context) {
            super(0);
            this.context = context;
        }
    }

}
