/*
 * Forwards the request down the OkHttp chain and returns the response as is, through one shared
 * instance.
 */
package d.a.a.a.cache;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

/** Passes the request on unchanged. */
public final class ProceedInterceptor implements Interceptor {
    public static final ProceedInterceptor INSTANCE = new ProceedInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        return response;
    }
}
