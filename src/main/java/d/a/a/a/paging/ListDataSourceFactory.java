/*
 * Produces ListDataSource instances over one shared list. Each create call gives a fresh source,
 * as Paging needs after an invalidation, and every source reads the same data.
 */
package d.a.a.a.paging;

import androidx.paging.DataSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListDataSourceFactory<T> extends DataSource.Factory<Integer, T> {
    public final List<T> data;

    public ListDataSourceFactory(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.data = (List<T>) list;
    }

    @Override
    public DataSource<Integer, T> create() {
        return new ListDataSource<>(this.data);
    }
}
