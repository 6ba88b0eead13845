/*
 * Holds a WatchHistoryRepository passed in at construction; the constructor throws an exception on
 * null.
 */
package app.domain.usecase.history;

import kotlin.jvm.internal.Intrinsics;

public final class SaveWatchHistoryUseCase {

    public final WatchHistoryRepository repository;

    public SaveWatchHistoryUseCase(WatchHistoryRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
