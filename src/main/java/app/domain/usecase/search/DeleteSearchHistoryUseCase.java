/*
 * Wraps the shared SearchHistoryRepository; each injection gets a fresh instance from
 * SearchHistoryModule's factory.
 */
package app.domain.usecase.search;

import app.domain.searchhistory.SearchHistoryRepository;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSearchHistoryUseCase {

    public final SearchHistoryRepository repository;

    public DeleteSearchHistoryUseCase(SearchHistoryRepository repository) {
        // Null fails Kotlin's parameter check and throws.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
