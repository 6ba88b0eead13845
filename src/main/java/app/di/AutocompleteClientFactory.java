/*
 * Builds the OkHttpClient used for autocomplete requests. It places a response cache under the app
 * cache directory, limits connection setup to five seconds and chains two application
 * interceptors, returning a new client each time the definition runs.
 */
package app.di;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import d.a.a.a.cache.MaxAgeInterceptor;
import d.a.a.a.cache.ProceedInterceptor;

public final class AutocompleteClientFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AutocompleteClientFactory INSTANCE = new AutocompleteClientFactory();

    public AutocompleteClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(it);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The cache lives in the youtube_autocomplete subfolder of getCacheDir(), which the system
        // may clear along with other cached data.
        File file = new File(context.getCacheDir(), "youtube_autocomplete");
        // 2 MiB on-disk cache for autocomplete responses
        okhttp3.Cache cache = new okhttp3.Cache(file, 2097152L);
        okhttp3.OkHttpClient.Builder b = new okhttp3.OkHttpClient().newBuilder();
        b.connectTimeout(5L, TimeUnit.SECONDS);
        b.cache(cache);
        // Application interceptors run in the order they are added, so the one built with a
        // three-hour MaxAgeInterceptor sees each request before ProceedInterceptor.
        b.addInterceptor(new MaxAgeInterceptor(3, TimeUnit.HOURS));
        b.addInterceptor(ProceedInterceptor.INSTANCE);
        return b.build();
    }
}
