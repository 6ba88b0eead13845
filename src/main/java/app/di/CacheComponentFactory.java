package app.di;

import app.autocomplete.GoogleAutocomplete;

public final class CacheComponentFactory extends l.u.c.k implements l.u.b.p {
    public static final CacheComponentFactory INSTANCE = new CacheComponentFactory();

    public CacheComponentFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The client is requested with googleAutocompleteQualifier, not null like the other
        // requests here. Any provider of it must use that same qualifier.
        d0.d0_2 client = (d0.d0_2) it.b(l.u.c.w.a(d0.d0_2.class), AppModules.googleAutocompleteQualifier, null);
        return new GoogleAutocomplete(client, null, 2);
    }
}
