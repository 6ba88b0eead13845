package unnamed;

import life.dobby.kimchi.feats.exitdialog.ExitMrecDialogFeature;

public final class ExitMrecLambda extends l.u.c.k implements l.u.b.a {
	public final int id;
	public final Object feature;

	public ExitMrecLambda(int i, Object obj) {
		super(0);
		this.id = i;
		this.feature = obj;
	}

	@Override
	public final Object invoke() {
		int i = this.id;
		if (i != 0) {
			if (i == 1) {
				ExitMrecDialogFeature exitMrecDialogFeature = (ExitMrecDialogFeature) this.feature;
				// Once exit has started, no new ad is loaded.
				if (!exitMrecDialogFeature.exiting) {
					exitMrecDialogFeature.loadNewAd();
				}
				return l.o.a;
			}
			throw null;
		}
		ExitMrecDialogFeature exitMrecDialogFeature2 = (ExitMrecDialogFeature) this.feature;
		// Set before finishing so a later id 1 call skips loading while the activity closes.
		exitMrecDialogFeature2.exiting = true;
		exitMrecDialogFeature2.activity.finishAffinity();
		return l.o.a;
	}
}
