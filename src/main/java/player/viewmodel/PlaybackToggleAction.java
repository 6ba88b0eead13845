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
		// Makes the player follow the isPlaying flag of the state it receives.
		if (state.isPlaying()) {
			controller.player.play();
		} else {
			controller.player.pause();
		}

		return Unit.INSTANCE;
	}

	public PlaybackToggleAction(PlayerViewModel controller) {
		super(1);
		this.controller = controller;
	}
}
