/*
 * Koin definition for PlaylistImporter that resolves its three collaborators from the scope: the
 * scraper, the playable-video builder and the repository.
 */
package app.di;

import app.youtube.domain.BuildYouTubePlayableVideoUseCase;
import app.youtube.domain.PlaylistImporter;
import app.youtube.domain.PlaylistRepository;
import app.youtube.domain.PlaylistScraper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the PlaylistImporter over the scraper, the playable-video builder and the repository.
 */
public final class PlaylistImporterDefinition extends Lambda implements Function2 {
    public static final PlaylistImporterDefinition INSTANCE = new PlaylistImporterDefinition();

    public PlaylistImporterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The builder comes from BuildYouTubePlayableVideoUseCaseDefinition, which resolves the
        // same scraper type again, so with a single scraper the importer and its builder share one
        // instance. The repository here is the app.youtube.domain type, not the one
        // GetPlaylistsFactory resolves. Each lookup is unqualified and fails if its type is not
        // registered.
        return new PlaylistImporter((PlaylistScraper) scope.get(Reflection.getOrCreateKotlinClass(PlaylistScraper.class), null, null),
                (BuildYouTubePlayableVideoUseCase) scope.get(Reflection.getOrCreateKotlinClass(BuildYouTubePlayableVideoUseCase.class), null, null),
                (PlaylistRepository) scope.get(Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, null));
    }
}
