/*
 * Casts its argument to MvRxState and then has the web search fragment post an invalidate,
 * whatever the state contains.
 */
package app.search;

import com.airbnb.mvrx.MvRxState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.search.SearchWebFragment;

public final class WebSearchStateRefresher extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SearchWebFragment owner;

    public WebSearchStateRefresher(SearchWebFragment sharedViewModelProvider) {
        super(1);
        this.owner = sharedViewModelProvider;
    }

    @Override
    public final Unit invoke(Object t) {
        // Any other type fails this cast. A null gets past the cast and is stopped by the check
        // below.
        MvRxState mvRxViewState = (MvRxState) t;
        Intrinsics.checkNotNullParameter(mvRxViewState, "it");
        this.owner.postInvalidate();
        return Unit.INSTANCE;
    }
}
