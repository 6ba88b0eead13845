package app.domain.usecase.history;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.dobby.kimchi.domain.models.WatchHistory;

/**
 * Every method except observeWatchHistory is a suspend function that completes through its
 * Continuation.
 */
public interface WatchHistoryRepository {

    Object deleteWatchHistory(String videoId, Continuation<? super kotlin.Unit> continuation);

    Object clearWatchHistory(Continuation<? super kotlin.Unit> continuation);

    Object saveWatchHistory(WatchHistory history,
        Continuation<? super kotlin.Unit> continuation);

    Object getWatchHistoryPage(int page, int pageSize,
        Continuation<? super java.util.List<WatchHistory>> continuation);

    /**
     * Elements are Unit, so its values carry no history entries themselves.
     */
    b0.a.d_2<Unit> observeWatchHistory();
}
