package app.autocomplete;

import android.net.Uri;

import d0.d0_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import u.a.a2.m;
import u.a.a2.q;
import u.a.c0_2;
import u.a.k0;
import u.a.z1.g;
import u.a.z1.h;

public final class GoogleAutocomplete {

    public final d0_2 httpClient;
    public final c0_2 scope;
    public final Uri endpoint;
    public final m<List<String>> suggestions;
    public final h<String> queries;
    /**
     * Read by SuggestionFetcher on every request, so changes apply to later fetches.
     */
    public boolean youtubeMode;

    public GoogleAutocomplete(d0_2 httpClient, c0_2 coroutineScope, int defaultsMask) {
        c0_2 resolvedScope;
        if ((defaultsMask & 2) != 0) {
            resolvedScope = l.a.a.a.y0.m.o1.c.c(k0.b_4.plus(l.a.a.a.y0.m.o1.c.e(null, 1)));
        } else {
            resolvedScope = null;
        }
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(resolvedScope, "coroutineScope");
        this.httpClient = httpClient;
        this.scope = resolvedScope;
        // Every request URL is built on this base.
        this.endpoint = Uri.parse("https://suggestqueries.google.com/complete/search");
        this.suggestions = q.b(0, 0, null, 7);
        // Keeps only the latest pending query
        this.queries = l.a.a.a.y0.m.o1.c.b(1, g.DROP_OLDEST, null, 4);
        // The processing coroutine is started once, here in the constructor, inside this
        // instance's scope.
        l.a.a.a.y0.m.o1.c.z0(this.scope, null, null, new AutocompleteCoroutine(this, null), 3, null);

    }
}
