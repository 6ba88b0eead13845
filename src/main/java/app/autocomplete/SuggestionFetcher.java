/*
 * Fetches autocomplete suggestions for one query as a suspend lambda. It builds a GET URL from the
 * owner's endpoint, adds the client parameter, an optional YouTube switch and the query, and then
 * runs the call synchronously on the current thread. The JSON array in the response is parsed and
 * the strings of its second element are returned. A network, HTTP-body or JSON error reaches the
 * caller unchanged through rethrow.
 */
package app.autocomplete;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;

@DebugMetadata(c = "life.dobby.kimchi.services.autocomplete.GoogleAutocomplete$fetchSuggestions$2", f = "GoogleAutocomplete.kt", l = {}, m = "invokeSuspend")
public final class SuggestionFetcher extends SuspendLambda implements Function2<Object, Continuation<? super List<String>>, Object> {
    
    public SuggestionFetcher(GoogleAutocomplete googleAutocomplete, String str, Continuation<? super List<String>> continuation) {
        // An arity of 2 matches Function2: a scope receiver plus the continuation.
        super(2, (Continuation<Object>) continuation);
        this.owner = googleAutocomplete;
        this.query = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // If the value passed in is a failure result, it is thrown here, before any request is
            // made.
            kotlin.ResultKt.throwOnFailure(obj);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.get();
            String query = this.query;
            // Parameters are appended in order and encoded by Uri.Builder: the query "cats" gives
            // ?client=firefox&q=cats, or ?client=firefox&ds=yt&q=cats in YouTube mode.
            Uri.Builder appendQueryParameter = this.owner.endpoint.buildUpon().appendQueryParameter("client", "firefox");
            if (this.owner.youtubeMode) {
                appendQueryParameter.appendQueryParameter("ds", "yt");
            }
            String url = appendQueryParameter.appendQueryParameter("q", query).toString();
            requestBuilder.url(url);
            requestBuilder.addHeader("Accept", "application/json");
            requestBuilder.addHeader("Accept-Charset", "utf-8");
            Request request = requestBuilder.build();
            String bodyText;
            // The response is closed once its body is read.
            try (okhttp3.Response response = this.owner.httpClient.newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    bodyText = responseBody.string();
                } else {
                    bodyText = null;
                }
            }
            // A missing body becomes an empty string, and new JSONArray("") then throws a
            // JSONException, so an empty response fails instead of giving an empty list.
            String json = bodyText == null ? "" : bodyText;
            // The suggestions are the second element of the response array
            JSONArray itemsArray = new JSONArray(json).getJSONArray(1);
            // getJSONArray(1) above throws if the response has fewer than two elements or if
            // element 1 is not an array.
            int length = itemsArray.length();
            ArrayList<String> list = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                list.add(itemsArray.getString(i));
            }
            return CollectionsKt.toList(list);
        } catch (Throwable thrown) {
            // Passing the Throwable through rethrow lets checked exceptions such as IOException
            // escape invokeSuspend without being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // create copies only the owner and the query, so each coroutine start gets a fresh fetcher
        // with the same request.
        return (Continuation<Unit>) (Continuation) new SuggestionFetcher(this.owner, this.query, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Continuation<? super List<String>> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // The scope argument is ignored, and the body runs right away on a new instance with Unit
        // as its resume value.
        return new SuggestionFetcher(this.owner, this.query, continuation).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable passes through as it is; the method never returns,
        // and its return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    public final GoogleAutocomplete owner;
    public final String query;
}
