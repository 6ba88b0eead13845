/*
 * Kotlin property reference to PlayerState.showControls; get boxes the boolean getter result.
 */
package player.viewmodel;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class ShowControlsProperty extends PropertyReference1Impl {
	public static final kotlin.reflect.KProperty1<PlayerState, Boolean> INSTANCE = new ShowControlsProperty();

	@Override
	public Object get(Object receiver) {
		return ((PlayerState) receiver).getShowControls();
	}

	public ShowControlsProperty() {
		// The getter signature ends in Z, the JVM descriptor for a boolean return.
		super(PlayerState.class, "showControls", "getShowControls()Z", 0);
	}
}
