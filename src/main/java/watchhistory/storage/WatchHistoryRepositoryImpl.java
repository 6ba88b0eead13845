/*
 * Connects the domain-level watch-history repository to the DAO. Each public suspend method wraps
 * one DAO call in a SuspendLambda and runs it through withContext on the IO dispatcher, so
 * database work does not run on the caller's thread. The lambdas convert between WatchHistory and
 * WatchHistoryEntity. The three write lambdas each emit Unit on a shared PublishSubject once their
 * DAO call returns. Observers of that subject are told only that something changed. To get the new
 * data they call getWatchHistoryPage.
 */
package watchhistory.storage;

import app.domain.usecase.history.WatchHistoryRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.WatchHistory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs each DAO call inside a SuspendLambda passed to withContext with Dispatchers.IO, and signals updates after
 * every change.
 */
public final class WatchHistoryRepositoryImpl implements WatchHistoryRepository {
  /**
   * Every lambda below reaches the DAO through this field of the outer instance.
   */
  public final WatchHistoryDao dao;

  /**
   * Signals changes without carrying data. A PublishSubject sends only to current subscribers, so
   * anyone who subscribes later does not see earlier signals.
   */
  public final PublishSubject<Unit> updates;

  public WatchHistoryRepositoryImpl(final WatchHistoryDao dao) {
    Intrinsics.checkNotNullParameter(dao, "dao");
    this.dao = dao;
    final PublishSubject<Unit> create = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create<Unit>()");
    this.updates = create;
  }

  @Override
  public Object saveWatchHistory(final WatchHistory history,
      final Continuation<? super Unit> continuation) {
    // withContext either returns COROUTINE_SUSPENDED, which must be passed up unchanged, or
    // returns the finished value, which is replaced by Unit here.
    final Object result = BuildersKt.withContext(Dispatchers.getIO(), new InsertHistory(null, history),
        continuation);
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

  @Override
  public Object deleteWatchHistory(final String id, final Continuation<? super Unit> continuation) {
    final Object result = BuildersKt.withContext(Dispatchers.getIO(), new DeleteWatchHistory(id, null),
        continuation);
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

  @Override
  public Object clearWatchHistory(final Continuation<? super Unit> continuation) {
    final Object result = BuildersKt.withContext(Dispatchers.getIO(), new ClearWatchHistory(null),
        continuation);
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

  @Override
  public Object getWatchHistoryPage(final int limit, final int offset,
      final Continuation<? super List<WatchHistory>> continuation) {
    // The page list from the lambda is returned directly, or COROUTINE_SUSPENDED if the call
    // suspends.
    return BuildersKt.withContext(Dispatchers.getIO(), new GetWatchHistoryPage(null, limit, offset),
        continuation);
  }

  @Override
  public Observable<Unit> observeWatchHistory() {
    // The subject itself is returned, so all observers share one stream of change signals.
    return this.updates;
  }

  @DebugMetadata(
      c = "life.dobby.kimchi.data.watchhistory.WatchHistoryRepositoryImpl$deleteAll$2",
      f = "WatchHistoryRepositoryImpl.kt",
      l = {},
      m = "invokeSuspend"
  )
  final class ClearWatchHistory extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

    // The arity 2 matches Function2.
    ClearWatchHistory(Continuation completion) {
      super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, final Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      final ClearWatchHistory clearWatchHistory = new ClearWatchHistory(completion);
      return (Continuation<Unit>) (Continuation) clearWatchHistory;
    }

    @Override
    public final Object invoke(Object value, Continuation<? super Unit> completion) {
      // Creates a new instance and runs its body at once, passing Unit as the resumed result.
      return ((ClearWatchHistory) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( final Object result) {
      // Rethrows if the resumed result carries a failure, before any DAO work starts.
      kotlin.ResultKt.throwOnFailure(result);
      // If deleteAll throws, the exception propagates and no update signal is sent.
      dao.deleteAll();
      // The lock keeps onNext calls from different IO threads from overlapping, as Rx requires
      // serialized emissions.
      synchronized (updates) {
        updates.onNext(Unit.INSTANCE);
      }
      return Unit.INSTANCE;
    }
  }

  @DebugMetadata(
      c = "life.dobby.kimchi.data.watchhistory.WatchHistoryRepositoryImpl$listHistories$2",
      f = "WatchHistoryRepositoryImpl.kt",
      l = {},
      m = "invokeSuspend"
  )
  final class GetWatchHistoryPage extends SuspendLambda implements Function2<Object, Continuation<? super List<WatchHistory>>, Object> {
    // The limit and offset are captured at construction and passed unchanged to queryPage.
    final int limit;

    final int offset;

    GetWatchHistoryPage(Continuation completion, int limit, int offset) {
      super(2, completion);
      this.limit = limit;
      this.offset = offset;
    }

    @Override
    public final Continuation<Unit> create(Object value, final Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      // The paging arguments are carried into the fresh instance.
      final GetWatchHistoryPage getWatchHistoryPage = new GetWatchHistoryPage(completion, limit, offset);
      return (Continuation<Unit>) (Continuation) getWatchHistoryPage;
    }

    @Override
    public final Object invoke(Object value, Continuation<? super List<WatchHistory>> completion) {
      return ((GetWatchHistoryPage) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( final Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      final List<WatchHistoryEntity> entities = dao.queryPage(limit, offset);
      final Iterable source = entities;
      // Pre-sized to the page's size, since entities is a collection. 10 is the fallback for
      // iterables that do not report a size.
      final Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10)));
      for (final Object item : source) {
        final WatchHistoryEntity it = (WatchHistoryEntity) item;
        // Each entity becomes a WatchHistory in the same order. The fifth constructor argument is
        // always null, because the entity has no field for it.
        final WatchHistory watchHistory = new WatchHistory(it.id, it.type, it.contentUri, it.title, null, it.thumbnailUrl, it.durationMillis, it.width, it.height, it.lastWatchedAt);
        destination.add(watchHistory);
      }
      // This read path emits nothing on updates.
      return (List) destination;
    }
  }

  @DebugMetadata(
      c = "life.dobby.kimchi.data.watchhistory.WatchHistoryRepositoryImpl$deleteHistory$2",
      f = "WatchHistoryRepositoryImpl.kt",
      l = {},
      m = "invokeSuspend"
  )
  final class DeleteWatchHistory extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    final String id;

    // Unlike the other lambdas, this one takes id first and completion second.
    DeleteWatchHistory(String id, Continuation completion) {
      super(2, completion);
      this.id = id;
    }

    @Override
    public final Continuation<Unit> create(Object value,
        final Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      final DeleteWatchHistory deleteWatchHistory = new DeleteWatchHistory(id, completion);
      return (Continuation<Unit>) (Continuation) deleteWatchHistory;
    }

    @Override
    public final Object invoke(Object value, Continuation<? super Unit> completion) {
      return ((DeleteWatchHistory) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( final Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // The signal is sent after the call returns, even when no row matched the id.
      dao.deleteById(id);
      synchronized (updates) {
        updates.onNext(Unit.INSTANCE);
      }
      return Unit.INSTANCE;
    }
  }

  @DebugMetadata(
      c = "life.dobby.kimchi.data.watchhistory.WatchHistoryRepositoryImpl$insertHistory$2",
      f = "WatchHistoryRepositoryImpl.kt",
      l = {},
      m = "invokeSuspend"
  )
  final class InsertHistory extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    final WatchHistory history;

    // The WatchHistory to save is held here and copied into every instance that create() makes.
    InsertHistory(Continuation completion, WatchHistory history) {
      super(2, completion);
      this.history = history;
    }

    @Override
    public final Continuation<Unit> create(Object value, final Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      final InsertHistory insertHistory = new InsertHistory(completion, history);
      return (Continuation<Unit>) (Continuation) insertHistory;
    }

    @Override
    public final Object invoke(Object value, Continuation<? super Unit> completion) {
      return ((InsertHistory) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( final Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      final WatchHistory history = this.history;
      // A null history throws here, before any entity is built or written.
      Intrinsics.checkNotNullParameter(history, "history");
      // Copies nine WatchHistory fields into the entity. The entity constructor then rejects a
      // null id, type or contentUri.
      final WatchHistoryEntity entity = new WatchHistoryEntity(history.id, history.type, history.contentUri, history.title, history.thumbnailUrl, history.durationMillis, history.width, history.height, history.lastWatchedAt);
      // Because the insert replaces on a matching id, saving the same id twice leaves one row and
      // sends two signals.
      dao.insert(entity);
      synchronized (updates) {
        updates.onNext(Unit.INSTANCE);
      }
      return Unit.INSTANCE;
    }
  }
}
