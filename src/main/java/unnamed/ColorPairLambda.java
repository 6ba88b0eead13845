package unnamed;

import app.player.floating.StickyPlayerView;

public final class ColorPairLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final int id;
	public final Object view;

	public ColorPairLambda(int i, Object obj) {
		super(0);
		this.id = i;
		this.view = obj;
	}

	@Override
	public final Object invoke() {
		// Id 0 returns primary (the details container, topFrame) and id 1 secondary (the player
		// container, bottomFrame) from the sticky view binding. Other ids throw
		// NullPointerException.
		int i = this.id;
		if (i == 0) {
			return ((StickyPlayerView) this.view).getStickyViewBinding().topFrame;
		}
		if (i == 1) {
			return ((StickyPlayerView) this.view).getStickyViewBinding().bottomFrame;
		}
		throw null;
	}
}
