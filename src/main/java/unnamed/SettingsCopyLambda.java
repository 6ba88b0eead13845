/*
 * Provides two stateless reducers over FloatingPlayerViewState that return the result of copy
 * applied to the given state.
 */
package unnamed;

import app.floating.view.FloatingPlayerViewState;


public final class SettingsCopyLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	/**
	 * FIRST and SECOND carry ids 0 and 1. They capture nothing, so these two instances can be
	 * reused.
	 */
	public static final SettingsCopyLambda FIRST = new SettingsCopyLambda(0);
	public static final SettingsCopyLambda SECOND = new SettingsCopyLambda(1);
	public final int id;

	public SettingsCopyLambda(int i) {
		super(1);
		this.id = i;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.id;
		if (i == 0) {
			FloatingPlayerViewState floatingPlayerViewState = (FloatingPlayerViewState) obj;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(floatingPlayerViewState, "$receiver");
			// Passes true as the second copy argument and hands the other values to copy as
			// written.
			return FloatingPlayerViewState.copy(floatingPlayerViewState, null, true, false, false, 13);
		} else if (i == 1) {
			FloatingPlayerViewState floatingPlayerViewState2 = (FloatingPlayerViewState) obj;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(floatingPlayerViewState2, "$receiver");
			return FloatingPlayerViewState.copy(floatingPlayerViewState2, null, true, false, false, 13);
		} else {
			// Any id other than 0 or 1 throws NullPointerException.
			throw null;
		}
	}
}
