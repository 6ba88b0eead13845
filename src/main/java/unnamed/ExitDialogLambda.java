package unnamed;

import life.dobby.kimchi.feats.exitdialog.ExitNativeDialogFeature;

public final class ExitDialogLambda extends l.u.c.k implements l.u.b.a {
	public final int id;
	public final Object feature;

	public ExitDialogLambda(int i, Object obj) {
		super(0);
		this.id = i;
		this.feature = obj;
	}

	@Override
	public final Object invoke() {
		int i = this.id;
		// Id 0 drops loaded ads before requesting a fresh one. Id 1 finishes the whole task
		// affinity. Other ids throw NullPointerException.
		if (i != 0) {
			if (i == 1) {
				((ExitNativeDialogFeature) this.feature).activity.finishAffinity();
				return l.o.a;
			}
			throw null;
		}
		((ExitNativeDialogFeature) this.feature).destroyLoadedAds();
		((ExitNativeDialogFeature) this.feature).launchRefreshAd();
		return l.o.a;
	}
}
