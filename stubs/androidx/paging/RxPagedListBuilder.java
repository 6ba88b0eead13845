/*
 * Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder (2.1.2), which no registry here
 * serves. A small working replacement, written on paging-runtime 2.1.2's public API
 * (PagedList.Builder, DataSource.Factory) the way LivePagedListBuilder works: each subscription
 * builds a PagedList from a fresh DataSource, and builds and emits a new one whenever that
 * DataSource is invalidated. Pages are fetched on the arch IO executor and delivered on the main
 * thread. Only the members the app calls (HomeViewModel) are here: the (factory, config)
 * constructor and buildObservable().
 */
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory,
            @NonNull PagedList.Config config) {
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    /** A stream of PagedLists: the first on subscription, a new one after each invalidation. */
    @NonNull
    public Observable<PagedList<Value>> buildObservable() {
        return Observable.create(emitter -> new Session(emitter).emitNext());
    }

    /** One subscription: the current DataSource and its invalidation callback. */
    private final class Session implements DataSource.InvalidatedCallback {
        private final ObservableEmitter<PagedList<Value>> emitter;
        private final Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        private final Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        private DataSource<Key, Value> dataSource;
        private Key lastKey;

        Session(ObservableEmitter<PagedList<Value>> emitter) {
            this.emitter = emitter;
            emitter.setCancellable(() -> {
                DataSource<Key, Value> current = dataSource;
                if (current != null) {
                    current.removeInvalidatedCallback(this);
                }
            });
        }

        @SuppressWarnings("unchecked")
        synchronized void emitNext() {
            if (emitter.isDisposed()) {
                return;
            }
            PagedList<Value> list;
            do {
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(this);
                }
                dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setInitialKey(lastKey)
                        .build();
            } while (list.isDetached());
            lastKey = (Key) list.getLastKey();
            emitter.onNext(list);
        }

        @Override
        public void onInvalidated() {
            // A new list is built off the main thread, as LivePagedListBuilder does.
            fetchExecutor.execute(this::emitNext);
        }
    }
}
