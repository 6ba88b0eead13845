/*
 * Holds a WatchHistoryRepository given at construction; passing null makes the constructor throw
 * an exception.
 */
package app.domain.usecase.history;

import kotlin.jvm.internal.Intrinsics;

public final class ClearWatchHistoryUseCase {

    public final WatchHistoryRepository repository;

    public ClearWatchHistoryUseCase(WatchHistoryRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
