/*
 * Singleton function that returns true when a PlayerState's system control mode is Volume; it
 * decides whether a volume scroll may start.
 */
package player.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class VolumeModePredicate extends Lambda implements Function1 {
	public static final VolumeModePredicate INSTANCE = new VolumeModePredicate();

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		return state.getSystemControlMode() == SystemControlMode.Volume;
	}

	public VolumeModePredicate() {
		super(1);
	}
}
