/*
 * Runs for each local search state and decides between searching and clearing. A query with
 * visible characters makes the view model refresh, and this handler and the state are passed
 * along. A missing or blank query clears the results instead.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import life.dobby.kimchi.feats.search.SearchLocalState;

public final class LocalSearchStateHandler extends Lambda<Unit> implements Function1<SearchLocalState, Unit> {
    public final SearchLocalViewModel owner;

    public LocalSearchStateHandler(SearchLocalViewModel searchLocalViewModel) {
        super(1);
        this.owner = searchLocalViewModel;
    }

    @Override
    public final Unit invoke(SearchLocalState searchLocalState) {
        Intrinsics.checkNotNullParameter(searchLocalState, "it");
        String query = searchLocalState.getQuery();
        // A null query, or one that is empty once trimmed, clears results instead of searching.
        if (query != null && (StringsKt.trim((CharSequence) query).toString().length() > 0)) {
            // The untrimmed state is passed on as it is. For example, " cat " triggers a refresh
            // with its spaces still in the query, while "  " clears.
            this.owner.refresh(this, searchLocalState);
        } else {
            this.owner.clearResults();
        }
        return Unit.INSTANCE;
    }
}
