/*
 * Function that receives the current PlayerState and calls pause or play on the PlayerViewModel's
 * player. It decides only from the state passed in, not from the player itself.
 */
package player.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class PlaybackToggleAction extends Lambda implements Function1 {
	public final PlayerViewModel controller;

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		// Toggles: a playing state pauses, any other plays.
		if (state.isPlaying()) {
			controller.player.pause();
		} else {
			controller.player.play();
		}

		return Unit.INSTANCE;
	}

	public PlaybackToggleAction(PlayerViewModel controller) {
		super(1);
		this.controller = controller;
	}
}
