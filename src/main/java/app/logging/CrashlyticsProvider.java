/*
 * Function0 singleton that AppLogTree hands to kotlin lazy, so FirebaseCrashlytics.getInstance()
 * runs only when logging first needs it.
 */
package app.logging;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A shared, stateless function; each invoke returns whatever FirebaseCrashlytics.getInstance() returns at that moment.
 */
public final class CrashlyticsProvider extends Lambda<FirebaseCrashlytics> implements Function0<FirebaseCrashlytics> {
    public static final CrashlyticsProvider INSTANCE;
    public CrashlyticsProvider() {
        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments, which matches
        // Function0.
        super(0);
    }

    public FirebaseCrashlytics invoke() {
        return FirebaseCrashlytics.getInstance();
    }
    static {
        CrashlyticsProvider crashlyticsProvider = new CrashlyticsProvider();
        INSTANCE = crashlyticsProvider;
    }
}
