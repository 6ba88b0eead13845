/*
 * Overrides caching for successful responses with a fixed max age. Each request first goes on down
 * the chain. For a status from 200 to 299, the configured age is converted to seconds and capped
 * at Integer.MAX_VALUE. It is then written as the only caching header on the response. All other
 * responses pass through unchanged.
 */
package d.a.a.a.cache;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/** Replaces the cache headers of successful responses with a fixed max age. */
public final class MaxAgeInterceptor implements Interceptor {
    /**
     * The age is in the unit held by maxAgeTimeUnit. A negative value is accepted here but throws
     * IllegalArgumentException on the first successful response.
     */
    public final int maxAge;
    public final TimeUnit maxAgeTimeUnit;

    public MaxAgeInterceptor(int maxAge, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "maxAgeTimeUnit");
        this.maxAge = maxAge;
        this.maxAgeTimeUnit = timeUnit;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        int code = response.code();
        if (200 <= code && 299 >= code) {
            int maxAgeValue = this.maxAge;
            TimeUnit timeUnit = this.maxAgeTimeUnit;
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
            if (!(maxAgeValue >= 0)) {
                throw new IllegalArgumentException(("maxAge < 0: " + maxAgeValue).toString());
            }
            // For example, 10 with TimeUnit.MINUTES gives 600 seconds, and the header becomes
            // "max-age=600".
            long seconds = timeUnit.toSeconds((long) maxAgeValue);
            if (seconds > ((long) Integer.MAX_VALUE)) {
                seconds = (long) Integer.MAX_VALUE;
            }
            CacheControl cacheControl = new CacheControl.Builder().maxAge((int) seconds, TimeUnit.SECONDS).build();
            Response.Builder builder = response.newBuilder();
            builder.removeHeader("Pragma");
            builder.removeHeader("Expires");
            builder.removeHeader("Cache-Control");
            builder.header("Cache-Control", cacheControl.toString());
            response = builder.build();
        }
        return response;
    }
}
