/*
 * Holds a PlaylistRepository passed in at construction; the constructor throws an exception on
 * null.
 */
package app.domain.usecase.playlist;

import kotlin.jvm.internal.Intrinsics;

public final class ReorderPlaylistUseCase {

    public final PlaylistRepository repository;

    public ReorderPlaylistUseCase(PlaylistRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
