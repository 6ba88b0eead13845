package app.di;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import d.a.a.a.cache.MaxAgeInterceptor;
import d.a.a.a.cache.ProceedInterceptor;

public final class AutocompleteClientFactory extends l.u.c.k implements l.u.b.p {
    public static final AutocompleteClientFactory INSTANCE = new AutocompleteClientFactory();

    public AutocompleteClientFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        Context context = l.a.a.a.y0.m.o1.c.i(it);
        f0.b.b.h.a module = AppModules.module;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The cache sits under the app cache directory, which Android may clear when storage runs
        // low.
        File file = new File(context.getCacheDir(), "youtube_autocomplete");
        // 2 MiB on-disk cache for autocomplete responses
        d0.d_2 cache = new d0.d_2(file, 2097152L);
        d0.d0_2.a b = new d0.d0_2().b();
        b.b(5L, TimeUnit.SECONDS);
        b.k = cache;
        // Interceptors are added in this order: the 3-hour MaxAgeInterceptor first, then
        // ProceedInterceptor. Keep that order when adding more.
        b.a(new MaxAgeInterceptor(3, TimeUnit.HOURS));
        b.a(ProceedInterceptor.INSTANCE);
        return new d0.d0_2(b);
    }
}
