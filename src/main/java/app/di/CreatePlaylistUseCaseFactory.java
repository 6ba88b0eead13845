/*
 * Koin definition lambda that creates a CreatePlaylistUseCase backed by the PlaylistRepository
 * from the resolving scope. Only the scope is used. The definition parameters are checked for null
 * and then ignored.
 */
package app.di;

import app.domain.usecase.playlist.CreatePlaylistUseCase;
import app.domain.usecase.playlist.PlaylistRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CreatePlaylistUseCaseFactory extends Lambda implements Function2 {

    /**
     * Stateless shared instance, so a single object can back every lookup.
     */
    public static final CreatePlaylistUseCaseFactory INSTANCE = new CreatePlaylistUseCaseFactory();

    public CreatePlaylistUseCaseFactory() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup is by class with a null qualifier and null parameters, and resolution throws
        // if the repository has no definition.
        return new CreatePlaylistUseCase((PlaylistRepository) receiver.get(
                Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null,
                null));
    }
}
