/*
 * Runs actions on the MREC exit dialog feature that coordinate through its exiting flag. Id 0 sets
 * the flag and then finishes the activities. Id 1 loads a new ad only while the flag is still
 * false.
 */
package unnamed;

import life.dobby.kimchi.feats.exitdialog.ExitMrecDialogFeature;

public final class ExitMrecLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public final int id;
	public final Object feature;

	public ExitMrecLambda(int i, Object obj) {
		super(0);
		this.id = i;
		this.feature = obj;
	}

	@Override
	public final kotlin.Unit invoke() {
		int i = this.id;
		if (i != 0) {
			if (i == 1) {
				ExitMrecDialogFeature exitMrecDialogFeature = (ExitMrecDialogFeature) this.feature;
				if (!exitMrecDialogFeature.exiting) {
					exitMrecDialogFeature.loadNewAd();
				}
				return kotlin.Unit.INSTANCE;
			}
			// Any id other than 0 or 1 throws NullPointerException.
			throw null;
		}
		ExitMrecDialogFeature exitMrecDialogFeature2 = (ExitMrecDialogFeature) this.feature;
		// The flag is set before finishAffinity, so an id 1 call that arrives after this one skips
		// loadNewAd instead of loading while the activities close.
		exitMrecDialogFeature2.exiting = true;
		exitMrecDialogFeature2.activity.finishAffinity();
		return kotlin.Unit.INSTANCE;
	}
}
