/*
 * Koin definition that builds a GoogleAutocomplete around a qualified OkHttpClient taken from the
 * calling scope.
 */
package app.di;

import app.autocomplete.GoogleAutocomplete;

public final class CacheComponentFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final CacheComponentFactory INSTANCE = new CacheComponentFactory();

    public CacheComponentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The lookup passes AppModules.googleAutocompleteQualifier, so it resolves the
        // OkHttpClient registered under that qualifier rather than an unqualified one; without
        // such a definition the lookup fails and nothing is built.
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), AppModules.googleAutocompleteQualifier, null);
        return new GoogleAutocomplete(client, null, 2);
    }
}
