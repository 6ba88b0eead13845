/*
 * Runs one of two zero-argument actions on the native-ad exit dialog feature, chosen by id. Id 0
 * discards the loaded ads and starts a refresh. Id 1 calls finishAffinity on the feature's
 * activity, which closes it and the activities below it in the task.
 */
package unnamed;

import life.dobby.kimchi.feats.exitdialog.ExitNativeDialogFeature;

public final class ExitDialogLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public final int id;
	public final Object feature;

	public ExitDialogLambda(int i, Object obj) {
		super(0);
		this.id = i;
		this.feature = obj;
	}

	@Override
	public final kotlin.Unit invoke() {
		int i = this.id;
		if (i != 0) {
			if (i == 1) {
				((ExitNativeDialogFeature) this.feature).activity.finishAffinity();
				return kotlin.Unit.INSTANCE;
			}
			// Any id other than 0 or 1 throws NullPointerException.
			throw null;
		}
		((ExitNativeDialogFeature) this.feature).destroyLoadedAds();
		((ExitNativeDialogFeature) this.feature).launchRefreshAd();
		return kotlin.Unit.INSTANCE;
	}
}
