/*
 * Resolves the PlaylistScraper and PlaylistCache from the calling Koin scope and passes both to a
 * new youtube-domain PlaylistRepository, so each invoke builds a repository over whatever those
 * two definitions supply.
 */
package app.di;

import app.youtube.domain.PlaylistCache;
import app.youtube.domain.PlaylistRepository;
import app.youtube.domain.PlaylistScraper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the YouTube PlaylistRepository over the PlaylistScraper and PlaylistCache.
 */
public final class PlaylistRepositoryDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so this one instance can be reused wherever the definition is registered.
     */
    public static final PlaylistRepositoryDefinition INSTANCE = new PlaylistRepositoryDefinition();

    public PlaylistRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        // Both arguments must be non-null; a null scope or parameters object throws before any
        // lookup.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new PlaylistRepository((PlaylistScraper) scope.get(Reflection.getOrCreateKotlinClass(PlaylistScraper.class), null, null),
                (PlaylistCache) scope.get(Reflection.getOrCreateKotlinClass(PlaylistCache.class), null, null));
    }
}
