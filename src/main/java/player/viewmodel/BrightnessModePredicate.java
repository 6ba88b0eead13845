/*
 * Stateless singleton function that returns true when a PlayerState's system control mode is
 * Brightness; PlayerSystemControlListener uses it to decide whether a brightness scroll may start.
 */
package player.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class BrightnessModePredicate extends Lambda implements Function1 {
	public static final BrightnessModePredicate INSTANCE = new BrightnessModePredicate();

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		return state.getSystemControlMode() == SystemControlMode.Brightness;
	}

	public BrightnessModePredicate() {
		super(1);
	}
}
