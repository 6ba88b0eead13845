package app.logging;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import s.g.c.m.d_2;

/**
 * A shared, stateless function; each invoke returns whatever d_2.a() returns at that moment.
 */
public final class CrashlyticsProvider extends Lambda implements Function0<d_2> {
    public static final CrashlyticsProvider INSTANCE;
    public CrashlyticsProvider() {
        super(0);
    }

    public d_2 invoke() {
        return d_2.a();
    }
    static {
        CrashlyticsProvider crashlyticsProvider = new CrashlyticsProvider();
        INSTANCE = crashlyticsProvider;
    }
}
