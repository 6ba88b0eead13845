package d.a.a.a.paging;

import a0.r.k;

import java.util.List;

import l.q.m;
import l.u.c.j;

public final class ListDataSource<T> extends k<T> {
    public final List<T> data;

    public ListDataSource(List<? extends T> list) {
        j.e(list, "data");
        this.data = (List<T>) list;
    }

    @Override
    public void g(k.d_2 params, k.b<T> callback) {
        j.e(params, "params");
        j.e(callback, "callback");
        int maxLoadSize = this.data.size();
        int requestedStartPosition = params.a;
        int requestedLoadSize = params.b;
        int pageSize = params.c;
        // Aligns the start to a page boundary that still fits the list
        int requestedPosition = (requestedStartPosition / pageSize) * pageSize;
        int position = Math.max(0, Math.min((((maxLoadSize - requestedLoadSize) + pageSize - 1) / pageSize) * pageSize, requestedPosition));
        int remaining = maxLoadSize - position;
        int loadSize = Math.min(remaining, params.b);
        g0.a.a.d.a("loadInitial: position: " + position + " / loadSize: " + loadSize, new Object[0]);
        List<T> result = loadRange(position, loadSize);
        k.c initialCallback = (k.c) callback;
        a0.r.e.c helper = initialCallback.a;
        // An invalid source delivers an empty page instead
        boolean invalid;
        if (helper.b.c()) {
            helper.a(a0.r.f.e);
            invalid = true;
        } else {
            invalid = false;
        }
        if (!invalid) {
            if (position < 0) {
                throw new IllegalArgumentException("Position must be non-negative");
            }
            if (result.size() + position > maxLoadSize) {
                throw new IllegalArgumentException("List size + position too large, last item in list beyond totalCount.");
            }
            if (result.size() == 0 && maxLoadSize > 0) {
                throw new IllegalArgumentException("Initial result cannot be empty if items are present in data set.");
            }
            if (result.size() + position != maxLoadSize && result.size() % initialCallback.c != 0) {
                throw new IllegalArgumentException("PositionalDataSource requires initial load size to be a multiple of page size to support internal tiling. loadSize " + result.size() + ", position " + position + ", totalCount " + maxLoadSize + ", pageSize " + initialCallback.c);
            }
            if (initialCallback.b) {
                int trailing = remaining - result.size();
                initialCallback.a.a(new a0.r.f<>(result, position, trailing, 0));
            } else {
                initialCallback.a.a(new a0.r.f<>(result, position));
            }
        }
    }

    @Override
    public void h(k.g params, k.e<T> callback) {
        j.e(params, "params");
        j.e(callback, "callback");
        g0.a.a.d.a("loadRange: position: " + params.a + " / loadSize: " + params.b, new Object[0]);
        callback.a(loadRange(params.a, params.b));
    }

    public final List<T> loadRange(int position, int loadSize) {
        if (position >= 0 && position < this.data.size()) {
            int end = Math.min(loadSize + position, this.data.size());
            g0.a.a.d.a("-> loadRangeInternal: position: " + position + " / end: " + end, new Object[0]);
            return this.data.subList(position, end);
        }
        return m.h;
    }
}
