/*
 * Koin definition for GetPlaylistsUseCase: the receiver scope is cast and checked, the parameters
 * holder is checked and unused, and the use case is built around the PlaylistRepository that the
 * scope resolves.
 */
package app.di;

import app.domain.usecase.playlist.GetPlaylistsUseCase;
import app.domain.usecase.playlist.PlaylistRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a GetPlaylistsUseCase over the PlaylistRepository single.
 */
public final class GetPlaylistsFactory extends Lambda implements Function2 {
    public static final GetPlaylistsFactory INSTANCE = new GetPlaylistsFactory();

    public GetPlaylistsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // This is the PlaylistRepository from app.domain.usecase.playlist, a different type from
        // the one in app.youtube.domain used by the importer.
        return new GetPlaylistsUseCase((PlaylistRepository) scope.get(Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, null));
    }
}
