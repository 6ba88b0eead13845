/*
 * Forwards a string from the search web screen to the shared search view model. Ids 0 and 1 submit
 * it as a query, and id 2 deletes it from the search history. Any other id throws
 * NullPointerException.
 */
package unnamed;


import app.search.SearchSharedViewModel;

import life.dobby.kimchi.feats.search.SearchWebFragment;

public final class SearchQueryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public final int id;
	public final Object firstCapture;
	public final Object handler;
	public final Object thirdCapture;

	public SearchQueryLambda(int i, Object obj, Object obj2, Object obj3) {
		super(1);
		this.id = i;
		this.firstCapture = obj;
		this.handler = obj2;
		this.thirdCapture = obj3;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.id;
		if (i == 0) {
			// The argument must be a String; any other type fails the cast with
			// ClassCastException.
			String title = (String) obj;
			// Only handler is read, and it must be the SearchWebFragment or the cast fails.
			SearchWebFragment searchWebFragment = (SearchWebFragment) this.handler;
			SearchSharedViewModel viewModel = searchWebFragment.getSharedViewModel();
			// A null string fails this check with NullPointerException before the view model is
			// reached.
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "title");
			viewModel.submitQuery(title);
			return kotlin.Unit.INSTANCE;
		} else if (i == 1) {
			String q = (String) obj;
			SearchWebFragment searchWebFragment2 = (SearchWebFragment) this.handler;
			SearchSharedViewModel viewModel2 = searchWebFragment2.getSharedViewModel();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(q, "q");
			viewModel2.submitQuery(q);
			return kotlin.Unit.INSTANCE;
		} else if (i == 2) {
			String q2 = (String) obj;
			SearchWebFragment searchWebFragment3 = (SearchWebFragment) this.handler;
			SearchSharedViewModel viewModel3 = searchWebFragment3.getSharedViewModel();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(q2, "q");
			// Unlike ids 0 and 1, this branch removes the string from history instead of
			// submitting it.
			viewModel3.deleteHistory(q2);
			return kotlin.Unit.INSTANCE;
		} else {
			throw null;
		}
	}
}
