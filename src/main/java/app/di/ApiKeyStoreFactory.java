package app.di;

import app.data.api.keys.ApiKeyStore;

public final class ApiKeyStoreFactory extends l.u.c.k implements l.u.b.p {
    public static final ApiKeyStoreFactory INSTANCE = new ApiKeyStoreFactory();

    public ApiKeyStoreFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call builds a new ApiKeyStore around the Context taken from the receiver.
        return new ApiKeyStore(l.a.a.a.y0.m.o1.c.i(it));
    }
}
