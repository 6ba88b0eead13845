/*
 * Given the current home state, finds the watch history with the stored id and opens it, or
 * reports failure through the callback. The lookup scans the loaded list in order and stops at the
 * first id match. An unloaded list and a missing id are both treated as "not found".
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.domain.models.WatchHistory;
import life.dobby.kimchi.feats.home.HomeState;

import java.util.Iterator;
import java.util.List;

public final class FindHistoryAction extends Lambda<Unit> implements Function1<HomeState, Unit> {

    public final HomeViewModel controller;
    /**
     * Id matched against each entry's id field.
     */
    public final String historyId;
    /**
     * Called only with false, when no entry matches. It is never called when the entry is found.
     */
    public final Function1<? super Boolean, Unit> onMissing;

    public FindHistoryAction(HomeViewModel homeViewModel, String str, Function1<? super Boolean, Unit> function1) {
        super(1);
        this.controller = homeViewModel;
        this.historyId = str;
        this.onMissing = function1;
    }


    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(HomeState state) {
        Intrinsics.checkNotNullParameter(state, "state");

        WatchHistory watchHistory;
        // Async.invoke() yields the loaded list, or null while none is available.
        List list = (List) state.getWatchHistories().invoke();
        if (list == null) {
            watchHistory = null;
        } else {
            Iterator it2 = list.iterator();
            Object obj2;
            while (true) {
                if (!it2.hasNext()) {
                    obj2 = null;
                    break;
                } else {
                    obj2 = it2.next();
                    // areEqual is null-safe, so a null id matches only a null historyId. With
                    // duplicate ids, the earliest entry wins.
                    if (Intrinsics.areEqual(((WatchHistory) obj2).id, this.historyId)) {
                        break;
                    }
                }
            }
            watchHistory = (WatchHistory) obj2;
        }
        if (watchHistory == null) {
            // For example, with histories [a, b] and historyId c, the loop ends with obj2 null and
            // the callback receives false.
            this.onMissing.invoke(Boolean.FALSE);
        } else {
            // Opening is delegated to the continuation helper, with this action passed along.
            // onMissing is not called on this path.
            OpenHistoryContinuationKt.launchOpenHistory(this, watchHistory);
        }
        return Unit.INSTANCE;
    }
}
