/*
 * Serves a fixed in-memory list to the Paging library by position. loadInitial picks a start
 * aligned to the page size, clamped so the first load still fills near the end of the list.
 * loadRange serves the later pages. Both slice the list through the shared loadRange(int, int)
 * helper, and the total count reported is the list size.
 */
package d.a.a.a.paging;

import androidx.paging.PositionalDataSource;

import java.util.List;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

public final class ListDataSource<T> extends PositionalDataSource<T> {
    public final List<T> data;

    public ListDataSource(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.data = (List<T>) list;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<T> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        int maxLoadSize = this.data.size();
        int requestedStartPosition = params.requestedStartPosition;
        int requestedLoadSize = params.requestedLoadSize;
        int pageSize = params.pageSize;
        // Aligns the start to a page boundary that still fits the list
        int requestedPosition = (requestedStartPosition / pageSize) * pageSize;
        // Example: 100 items, start 45, load size 30, page size 10. The aligned start is 40, and
        // the last aligned start that fits is (100 - 30 + 9) / 10 * 10 = 70, so the position is
        // 40. A start of 95 becomes 70, which loads the last 30 items. An empty list clamps to 0.
        int position = Math.max(0, Math.min((((maxLoadSize - requestedLoadSize) + pageSize - 1) / pageSize) * pageSize, requestedPosition));
        int remaining = maxLoadSize - position;
        // Caps the load so it never runs past the end of the list.
        int loadSize = Math.min(remaining, params.requestedLoadSize);
        timber.log.Timber.d("loadInitial: position: " + position + " / loadSize: " + loadSize);
        List<T> result = loadRange(position, loadSize);
        callback.onResult(result, position, maxLoadSize);
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<T> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        timber.log.Timber.d("loadRange: position: " + params.startPosition + " / loadSize: " + params.loadSize);
        callback.onResult(loadRange(params.startPosition, params.loadSize));
    }

    public final List<T> loadRange(int position, int loadSize) {
        // A position outside the list, including any position on an empty list, yields an empty
        // list. Otherwise the slice is a subList view backed by the data list, not a copy.
        if (position >= 0 && position < this.data.size()) {
            int end = Math.min(loadSize + position, this.data.size());
            timber.log.Timber.d("-> loadRangeInternal: position: " + position + " / end: " + end);
            return this.data.subList(position, end);
        }
        return Collections.emptyList();
    }
}
