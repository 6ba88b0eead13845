/*
 * Exposes search history to the domain layer through suspend-style methods that run each DAO call
 * on the default dispatcher via withContext. A query is stored and deleted under its Md5Hasher
 * hash, which becomes the row's hashedId. Each write emits on the updates subject once its DAO
 * call returns, and reads emit nothing. listHistories reports only query text.
 */
package app.searchhistory.data;

import app.domain.searchhistory.SearchHistoryRepository;
import app.hash.Md5Hasher;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SearchHistoryRepositoryImpl implements SearchHistoryRepository {

    public final SearchHistoryDao dao;

    /**
     * PublishSubject does not replay, so a subscriber sees only writes that finish after it
     * subscribes.
     */
    public final PublishSubject<Unit> updates;

    public SearchHistoryRepositoryImpl(SearchHistoryDao dao) {
        this.dao = dao;
        this.updates = PublishSubject.create();
    }

    @Override
    public Object addHistory(String query, String source, Continuation<? super Unit> completion) {
        Object result = BuildersKt.withContext(Dispatchers.getDefault(), (scope, continuation) -> {
            String hashedId = Md5Hasher.INSTANCE.hash(query);
            SearchHistoryEntity history = new SearchHistoryEntity(hashedId, query, source);
            dao.insert(history);
            // Rx requires onNext calls to be serialized, and writes may run concurrently on the
            // default dispatcher, so emissions are guarded by the subject's monitor.
            synchronized (updates) {
                updates.onNext(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        }, completion);
        // When withContext suspends, it returns the COROUTINE_SUSPENDED marker, which must be
        // passed back to the caller. Otherwise the work has already finished and Unit is the
        // result.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object listHistories(Continuation<? super List<String>> completion) {
        return BuildersKt.withContext(Dispatchers.getDefault(), (scope, continuation) -> {
            // Only the query strings of the ten newest rows are returned. Their source, id and
            // timestamp are dropped.
            List<SearchHistoryEntity> histories = dao.getRecent(10);
            List<String> queries = new ArrayList<>(histories.size());
            for (SearchHistoryEntity history : histories) {
                queries.add(history.query);
            }
            return queries;
        }, completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> completion) {
        Object result = BuildersKt.withContext(Dispatchers.getDefault(), (scope, continuation) -> {
            dao.deleteAll();
            synchronized (updates) {
                updates.onNext(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        }, completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteHistory(String query, Continuation<? super Unit> completion) {
        Object result = BuildersKt.withContext(Dispatchers.getDefault(), (scope, continuation) -> {
            String hashedId = Md5Hasher.INSTANCE.hash(query);
            dao.deleteById(hashedId);
            synchronized (updates) {
                updates.onNext(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        }, completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Observable<Unit> observeUpdates() {
        return updates;
    }
}
