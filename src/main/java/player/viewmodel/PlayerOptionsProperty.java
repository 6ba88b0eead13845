/*
 * Kotlin property reference to PlayerState.playerOptions; get casts the receiver and calls its
 * getter.
 */
package player.viewmodel;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class PlayerOptionsProperty extends PropertyReference1Impl {
	public static final KProperty1<PlayerState, app.player.state.VideoPlayerOptions> INSTANCE = new PlayerOptionsProperty();

	@Override
	public Object get(Object receiver) {
		return ((PlayerState) receiver).getPlayerOptions();
	}

	public PlayerOptionsProperty() {
		// Gives the owner class, property name and getter signature that Kotlin reflection uses to
		// describe this property.
		super(PlayerState.class, "playerOptions",
				"getPlayerOptions()Llife/dobby/kimchi/playerprocess/domain/player/VideoPlayerOptions;", 0);
	}
}
