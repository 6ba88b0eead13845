/*
 * Click action for one search suggestion. It turns the query into a search URL and loads it in the
 * browser fragment.
 */
package app.browser.actions;

import android.webkit.URLUtil;

import app.url.UrlUtils;

import com.airbnb.epoxy.EpoxyController;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class SuggestionSearchAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final SuggestionsBuilder fragment;

    @Override
    public final Unit invoke(String q) {
        timber.log.Timber.d("suggestion: " + q);
        // The fragment is reached through the SuggestionsBuilder that created this action.
        BrowserFragment browserFragment = this.fragment.fragment;
        Intrinsics.checkNotNullExpressionValue(q, "q");
        // Throws NullPointerException if the builder holds no fragment.
        Objects.requireNonNull(browserFragment);
        UrlUtils urlUtils = UrlUtils.INSTANCE;
        Intrinsics.checkNotNullParameter(q, "userQuery");
        // composeSearchUrl URL-encodes the query and puts it in place of "%s". For example, "red
        // car" ends with "&q=red+car".
        String composeSearchUrl = URLUtil.composeSearchUrl(q, "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=%s", "%s");
        Intrinsics.checkNotNullExpressionValue(composeSearchUrl, "UrlUtils.composeSearchUrl(userQuery)");
        browserFragment.loadUrl(composeSearchUrl);
        return Unit.INSTANCE;
    }

    public SuggestionSearchAction(String suggestion, SuggestionsBuilder builder, EpoxyController controller) {
        // Arity 1, matching Function1.
        super(1);
        fragment = builder;
    }
}
