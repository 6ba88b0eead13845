/*
 * Stores the supplied WatchHistoryRepository in a public final field, and a null argument fails
 * the constructor.
 */
package app.domain.usecase.history;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveWatchHistoryUseCase {

    public final WatchHistoryRepository repository;

    public RemoveWatchHistoryUseCase(WatchHistoryRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
