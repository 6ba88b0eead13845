/*
 * Holds the state for search-as-you-type suggestions: an HTTP client, a coroutine scope, an
 * endpoint parsed once, a channel of incoming queries and a shared flow of result lists. The
 * constructor starts AutocompleteCoroutine on the scope as its last step, after every field it can
 * reach has been set. The youtubeMode flag is read at request time when the fetch URL is built.
 */
package app.autocomplete;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import okhttp3.OkHttpClient;

public final class GoogleAutocomplete {

    /**
     * The suggestion service every instance calls unless {@link #endpointUrl} says otherwise.
     */
    public static final String DEFAULT_ENDPOINT = "https://suggestqueries.google.com/complete/search";

    /**
     * The URL new instances send their requests to; a test points it at a local server.
     */
    public static volatile String endpointUrl = DEFAULT_ENDPOINT;

    public final OkHttpClient httpClient;
    public final CoroutineScope scope;
    public final Uri endpoint;
    public final MutableSharedFlow<List<String>> suggestions;
    public final Channel<String> queries;
    public boolean youtubeMode;

    public GoogleAutocomplete(OkHttpClient httpClient, CoroutineScope coroutineScope, int defaultsMask) {
        CoroutineScope resolvedScope;
        // Bit 2 of the mask means "use the default scope": the passed scope is ignored, even if it
        // is null, and a new IO scope with a SupervisorJob is made, so one failing child does not
        // cancel the others. For example, mask 2 with a null scope works, but mask 0 with a null
        // scope fails the check below.
        if ((defaultsMask & 2) != 0) {
            resolvedScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        } else {
            resolvedScope = coroutineScope;
        }
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(resolvedScope, "coroutineScope");
        this.httpClient = httpClient;
        this.scope = resolvedScope;
        // The static URL is read only here, so changing endpointUrl later affects only instances
        // built afterwards.
        this.endpoint = Uri.parse(endpointUrl);
        // There is no replay and no buffer, so each emit suspends until every current collector
        // has the list, and a collector that subscribes later misses earlier results.
        this.suggestions = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Keeps only the latest pending query
        this.queries = ChannelKt.Channel(1, BufferOverflow.DROP_OLDEST, null);
        new AutocompleteCoroutine(this).launchIn(this.scope);

    }
}
