/*
 * Kotlin property reference to HomeState.watchHistories. get returns the Async wrapper itself, not
 * the list inside it.
 */
package app.home;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import life.dobby.kimchi.feats.home.HomeState;

public final class WatchHistoriesProperty extends PropertyReference1Impl {

    public static final KProperty1 INSTANCE = new WatchHistoriesProperty();

    public WatchHistoriesProperty() {
        // The descriptor shows the getter returns an MvRx Async.
        super(HomeState.class, "watchHistories", "getWatchHistories()Lcom/airbnb/mvrx/Async;", 0);
    }

    @Override
    public Object get(Object state) {
        return ((HomeState) state).getWatchHistories();
    }
}
