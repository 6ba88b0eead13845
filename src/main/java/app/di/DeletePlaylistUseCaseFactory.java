/*
 * Koin definition lambda that builds a DeletePlaylistUseCase from the PlaylistRepository resolved
 * in the current scope. The definition parameters are null-checked but take no part in
 * construction.
 */
package app.di;

import app.domain.usecase.playlist.DeletePlaylistUseCase;
import app.domain.usecase.playlist.PlaylistRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DeletePlaylistUseCaseFactory extends Lambda implements Function2 {

    /**
     * Stateless, so one shared instance is enough for all resolutions.
     */
    public static final DeletePlaylistUseCaseFactory INSTANCE = new DeletePlaylistUseCaseFactory();

    public DeletePlaylistUseCaseFactory() {
        // The arity of 2 lines up with the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Plain type lookup with no qualifier or parameters. It fails if PlaylistRepository is not
        // defined in the graph.
        return new DeletePlaylistUseCase((PlaylistRepository) receiver.get(
                Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, null));
    }
}
