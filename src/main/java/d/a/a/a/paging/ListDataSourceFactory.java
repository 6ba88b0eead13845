package d.a.a.a.paging;

import a0.r.e;

import java.util.List;

import l.u.c.j;

public final class ListDataSourceFactory<T> extends e.a<Integer, T> {
    public final List<T> data;

    public ListDataSourceFactory(List<? extends T> list) {
        j.e(list, "data");
        this.data = (List<T>) list;
    }

    @Override
    public e<Integer, T> a() {
        return new ListDataSource<>(this.data);
    }
}
