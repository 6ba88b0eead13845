/*
 * Fades the player activity's controls layout in or out to match the Boolean it receives.
 */
package player.viewmodel;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class ControlsVisibilityListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
	public final PlayerActivity activity;

	@Override
	public kotlin.Unit invoke(Boolean object) {
		// Unboxing throws a NullPointerException on a null argument.
		boolean isVisible = object;
		// Reads the binding at each call, so the activity's binding must exist by the time this
		// runs.
		ConstraintLayout controls = activity.getBinding().controls;
		app.floating.view.ViewFades.fadeVisible(controls, isVisible);
		// Returns Unit to satisfy the Function1 contract.
		return Unit.INSTANCE;
	}

	public ControlsVisibilityListener(PlayerActivity activity) {
		super(1);
		this.activity = activity;
	}
}
