package app.autocomplete;

import android.net.Uri;

import d0.f0_2;
import d0.l0;

import java.util.ArrayList;

import l.o;
import l.q.f;
import l.s.d_2;
import l.s.j.a.e;
import l.s.j.a.h;
import l.u.b.p;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

@e(c = "life.dobby.kimchi.services.autocomplete.GoogleAutocomplete$fetchSuggestions$2", f = "GoogleAutocomplete.kt", l = {}, m = "invokeSuspend")
public final class SuggestionFetcher extends h implements p {
    
    public SuggestionFetcher(GoogleAutocomplete googleAutocomplete, String str, d_2 continuation) {
        super(2, continuation);
        this.owner = googleAutocomplete;
        this.query = str;
    }

    @Override
    public final Object m(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
            f0_2.a requestBuilder = new f0_2.a();
            requestBuilder.c();
            String query = this.query;
            // Example: query "cats" with youtubeMode on gives
            // .../complete/search?client=firefox&ds=yt&q=cats; Uri.Builder encodes the query text.
            Uri.Builder appendQueryParameter = this.owner.endpoint.buildUpon().appendQueryParameter("client", "firefox");
            // youtubeMode is read when each request is built, so a change applies to the next
            // fetch.
            if (this.owner.youtubeMode) {
                appendQueryParameter.appendQueryParameter("ds", "yt");
            }
            String url = appendQueryParameter.appendQueryParameter("q", query).toString();
            requestBuilder.g(url);
            requestBuilder.c_4.a("Accept", "application/json");
            requestBuilder.c_4.a("Accept-Charset", "utf-8");
            f0_2 request = requestBuilder.b();
            l0 responseBody = ((d0.o0.g.e) this.owner.httpClient.c(request)).d().o;
            String bodyText;
            if (responseBody != null) {
                bodyText = responseBody.h();
            } else {
                bodyText = null;
            }
            // A missing body becomes "", which makes the JSONArray constructor throw a
            // JSONException that the catch below passes on.
            String json = bodyText == null ? "" : bodyText;
            // The suggestions are the second element of the response array
            JSONArray itemsArray = new JSONArray(json).getJSONArray(1);
            // Example: ["cats",["cats videos","cats memes"]] yields the list [cats videos, cats
            // memes].
            int length = itemsArray.length();
            ArrayList<String> list = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                list.add(itemsArray.getString(i));
            }
            return f.j(list);
        } catch (Throwable thrown) {
            // Every failure, network or parsing, reaches the caller unchanged; rethrow never
            // returns normally, so this throw only ends the path.
            throw rethrow(thrown);
        }
    }

    @Override
    public final d_2<o> g(Object obj, d_2<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (d_2<o>) (d_2) new SuggestionFetcher(this.owner, this.query, continuation);
    }

    @Override
    public final Object u(Object coroutineScope, Object obj) {
        d_2 continuation = (d_2) obj;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new SuggestionFetcher(this.owner, this.query, continuation).m(o.a);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final GoogleAutocomplete owner;
    public final String query;
}
