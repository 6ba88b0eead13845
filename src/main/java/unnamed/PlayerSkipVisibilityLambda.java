/*
 * Shows or hides player buttons from a Boolean. Id 0 sets the skip-next and skip-previous buttons
 * together, and id 1 sets the replay button. Any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;


import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class PlayerSkipVisibilityLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
	public final int id;
	public final Object activity;

	public PlayerSkipVisibilityLambda(int i, Object obj) {
		super(1);
		this.id = i;
		this.activity = obj;
	}

	@Override
	public final kotlin.Unit invoke(Boolean obj) {
		int i = this.id;
		if (i != 0) {
			if (i == 1) {
				View view = ((PlayerActivity) this.activity).getBinding().replayButton;
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.replayButton");
				// GONE, so a hidden button takes no layout space.
				view.setVisibility(obj.booleanValue() ? View.VISIBLE : View.GONE);
				return kotlin.Unit.INSTANCE;
			}
			throw null;
		}
		// Unboxing throws NullPointerException if the Boolean is null, before either button
		// changes.
		boolean skipEnabled = obj;
		View view2 = ((PlayerActivity) this.activity).getBinding().skipNextButton;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.skipNextButton");
		view2.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
		View view3 = ((PlayerActivity) this.activity).getBinding().skipPrevButton;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "binding.skipPrevButton");
		// Both skip buttons always receive the same visibility, so one never shows without the
		// other.
		view3.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
		return kotlin.Unit.INSTANCE;
	}
}
