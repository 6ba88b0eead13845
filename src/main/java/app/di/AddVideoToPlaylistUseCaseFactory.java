/*
 * Koin definition lambda that builds an AddVideoToPlaylistUseCase around a PlaylistRepository. The
 * repository is resolved from the scope Koin passes in. The definition parameters are null-checked
 * but never read, so the use case depends only on what the scope provides.
 */
package app.di;

import app.domain.usecase.playlist.AddVideoToPlaylistUseCase;
import app.domain.usecase.playlist.PlaylistRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AddVideoToPlaylistUseCaseFactory extends Lambda implements Function2 {

    /**
     * One stateless instance serves every resolution, since invoke keeps nothing between calls.
     */
    public static final AddVideoToPlaylistUseCaseFactory INSTANCE = new AddVideoToPlaylistUseCaseFactory();

    public AddVideoToPlaylistUseCaseFactory() {
        // Arity 2 matches the scope and parameters that Koin hands to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository is looked up by type alone, with no qualifier and no parameters. Koin
        // fails the resolution if no PlaylistRepository is registered.
        return new AddVideoToPlaylistUseCase((PlaylistRepository) receiver.get(
                Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null,
                null));
    }
}
