package d.a.a.a.cache;

import d0.a0_2;
import d0.e;
import d0.j0;
import d0.o0.h.g;

import java.util.concurrent.TimeUnit;

import l.u.c.j;

/** Replaces the cache headers of successful responses with a fixed max age. */
public final class MaxAgeInterceptor implements a0_2 {
    public final int maxAge;
    public final TimeUnit maxAgeTimeUnit;

    public MaxAgeInterceptor(int maxAge, TimeUnit timeUnit) {
        j.e(timeUnit, "maxAgeTimeUnit");
        this.maxAge = maxAge;
        this.maxAgeTimeUnit = timeUnit;
    }

    @Override
    public j0 a(a0_2.a chain) {
        j.e(chain, "chain");
        j0 response = ((g) chain).b(((g) chain).f);
        int code = response.l_3;
        if (200 <= code && 299 >= code) {
            int maxAgeValue = this.maxAge;
            TimeUnit timeUnit = this.maxAgeTimeUnit;
            j.f(timeUnit, "timeUnit");
            if (!(maxAgeValue >= 0)) {
                throw new IllegalArgumentException(("maxAge < 0: " + maxAgeValue).toString());
            }
            long seconds = timeUnit.toSeconds((long) maxAgeValue);
            if (seconds > ((long) Integer.MAX_VALUE)) {
                seconds = (long) Integer.MAX_VALUE;
            }
            e cacheControl = new e(false, false, (int) seconds, -1, false, false, false, -1, -1, false, false, false, null, null);
            j0.a builder = new j0.a(response);
            builder.i("Pragma");
            builder.i("Expires");
            builder.i("Cache-Control");
            builder.e("Cache-Control", cacheControl.toString());
            response = builder.b();
        }
        return response;
    }
}
