/*
 * Builds the YouTubeScraper from the Android context registered with Koin; no other dependency is
 * read from the scope.
 */
package app.di;

import app.youtube.scraper.YouTubeScraper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the PlaylistScraper (YouTubeScraper) on the app context.
 */
public final class PlaylistScraperDefinition extends Lambda implements Function2 {
    public static final PlaylistScraperDefinition INSTANCE = new PlaylistScraperDefinition();

    public PlaylistScraperDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        // Rejects a null scope or parameters object before building anything.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Takes the context that was registered with Koin through androidContext at startup.
        return new YouTubeScraper(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
