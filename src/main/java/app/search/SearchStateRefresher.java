/*
 * Casts the received state to MvRxState and asks the search fragment to post an invalidate. The
 * state's contents are not looked at.
 */
package app.search;

import com.airbnb.mvrx.MvRxState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.search.SearchFragment;

public final class SearchStateRefresher extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SearchFragment owner;

    public SearchStateRefresher(SearchFragment sharedStateProvider) {
        super(1);
        this.owner = sharedStateProvider;
    }

    @Override
    public final Unit invoke(Object t) {
        // A value that is not an MvRxState fails this cast. A null passes it and is rejected by
        // the check below.
        MvRxState mvRxViewState = (MvRxState) t;
        Intrinsics.checkNotNullParameter(mvRxViewState, "it");
        this.owner.postInvalidate();
        return Unit.INSTANCE;
    }
}
