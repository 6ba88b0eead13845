package player.viewmodel;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class ControlsVisibilityListener extends Lambda implements Function1 {
	public final PlayerActivity activity;

	@Override
	public Object invoke(Object object) {
		// Takes a boxed Boolean; null fails with NullPointerException on unboxing.
		boolean isVisible = (Boolean) object;
		ConstraintLayout controls = PlayerActivity.getBinding(activity).controls;
		l.a.a.a.y0.m.o1.c.c1(controls, isVisible, 0L, 0L, 6);
		return Unit.INSTANCE;
	}

	public ControlsVisibilityListener(PlayerActivity activity) {
		super(1);
		this.activity = activity;
	}
}
