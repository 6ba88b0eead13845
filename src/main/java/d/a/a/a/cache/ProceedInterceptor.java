package d.a.a.a.cache;

import d0.a0_2;
import d0.j0;
import d0.o0.h.g;

import l.u.c.j;

/** Passes the request on unchanged. */
public final class ProceedInterceptor implements a0_2 {
    public static final ProceedInterceptor INSTANCE = new ProceedInterceptor();

    @Override
    public j0 a(a0_2.a chain) {
        j.e(chain, "chain");
        j0 response = ((g) chain).b(((g) chain).f);
        return response;
    }
}
