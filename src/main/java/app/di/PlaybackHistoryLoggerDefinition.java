/*
 * Koin definition for the playback-history logger; it needs nothing from the scope except the
 * Android context.
 */
package app.di;

import history.broadcast.WatchHistoryLogger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the PlaybackHistoryLogger: WatchHistoryLogger, which broadcasts each entry to the
 * watch-history receiver.
 */
public final class PlaybackHistoryLoggerDefinition extends Lambda implements Function2 {
    public static final PlaybackHistoryLoggerDefinition INSTANCE = new PlaybackHistoryLoggerDefinition();

    public PlaybackHistoryLoggerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Using the application context from androidContext lets the logger send broadcasts
        // without holding a screen alive; the call fails if Koin was started without an Android
        // context.
        return new WatchHistoryLogger(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
