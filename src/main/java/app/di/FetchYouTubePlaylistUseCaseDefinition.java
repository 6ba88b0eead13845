/*
 * Koin definition for FetchYouTubePlaylistUseCase, which gets the same unqualified PlaylistScraper
 * lookup as the playable-video use case.
 */
package app.di;

import app.youtube.domain.FetchYouTubePlaylistUseCase;
import app.youtube.domain.PlaylistScraper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds FetchYouTubePlaylistUseCase over the PlaylistScraper.
 */
public final class FetchYouTubePlaylistUseCaseDefinition extends Lambda implements Function2 {
    public static final FetchYouTubePlaylistUseCaseDefinition INSTANCE = new FetchYouTubePlaylistUseCaseDefinition();

    public FetchYouTubePlaylistUseCaseDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The scraper is looked up by class with no qualifier or parameters; if the scraper is a
        // single, both use cases share one instance, and resolution fails when no PlaylistScraper
        // is registered.
        return new FetchYouTubePlaylistUseCase((PlaylistScraper) scope.get(Reflection.getOrCreateKotlinClass(PlaylistScraper.class), null, null));
    }
}
