/*
 * Koin definition for BuildYouTubePlayableVideoUseCase: the scope passed in as receiver supplies
 * the PlaylistScraper, and the parameters holder is only checked, never read.
 */
package app.di;

import app.youtube.domain.BuildYouTubePlayableVideoUseCase;
import app.youtube.domain.PlaylistScraper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds BuildYouTubePlayableVideoUseCase over the PlaylistScraper.
 */
public final class BuildYouTubePlayableVideoUseCaseDefinition extends Lambda implements Function2 {
    public static final BuildYouTubePlayableVideoUseCaseDefinition INSTANCE = new BuildYouTubePlayableVideoUseCaseDefinition();

    public BuildYouTubePlayableVideoUseCaseDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The scraper is resolved by its class with no qualifier and no parameters, so whichever
        // unqualified PlaylistScraper definition the scope finds is used; resolution fails if none
        // is registered.
        return new BuildYouTubePlayableVideoUseCase((PlaylistScraper) scope.get(Reflection.getOrCreateKotlinClass(PlaylistScraper.class), null, null));
    }
}
