/*
 * Reacts to Boolean changes for the player's lock button. Id 0 fades the button in or out. When
 * the button becomes visible while LockStatePredicate, applied to the view model state, returns
 * true, it also shows the locked message. Id 1 switches the icon between the closed and open lock
 * drawables.
 */
package unnamed;


import app.player.overlay.MessageView;
import player.viewmodel.LockStatePredicate;

import life.dobby.kimchi.R;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;
import life.dobby.kimchi.widgets.FixedImageButton;

public final class PlayerLockLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
	public final int id;
	public final Object activity;

	public PlayerLockLambda(int i, Object obj) {
		super(1);
		this.id = i;
		this.activity = obj;
	}

	@Override
	public final kotlin.Unit invoke(Boolean obj) {
		int i = this.id;
		if (i != 0) {
			if (i == 1) {
				int iconRes = obj.booleanValue() ? R.drawable.ix_lock : R.drawable.ix_lock_open;
				((PlayerActivity) this.activity).getBinding().lockButton.setImageResource(iconRes);
				return kotlin.Unit.INSTANCE;
			}
			// Any id other than 0 or 1 throws NullPointerException.
			throw null;
		}
		boolean enable = obj;
		FixedImageButton fixedImageButton2 = ((PlayerActivity) this.activity).getBinding().lockButton;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fixedImageButton2, "binding.lockButton");
		app.floating.view.ViewFades.fadeVisible(fixedImageButton2, enable);
		// withState applies LockStatePredicate to the current view model state. The Boolean it
		// returns is unboxed, so a null result would throw.
		boolean booleanValue = ((Boolean) com.airbnb.mvrx.StateContainerKt.withState(((PlayerActivity) this.activity).getViewModel(), LockStatePredicate.instance)).booleanValue();
		// Both conditions are required: hiding the button, or a false predicate, shows no message.
		if (enable && booleanValue) {
			MessageView requireMessageToast = ((PlayerActivity) this.activity).getMessageToastController();
			// The text is resolved through the message view's own resources rather than the
			// activity's.
			String string = requireMessageToast.view.getResources().getString(R.string.player_activity_locked);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "view.resources.getString(messageResId)");
			requireMessageToast.show(string);
		}
		return kotlin.Unit.INSTANCE;
	}
}
