/*
 * Singleton function that returns true when a PlayerState is not locked; it gates volume and
 * brightness adjustment.
 */
package player.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class NotLockedPredicate extends Lambda implements Function1 {
	public static final NotLockedPredicate INSTANCE = new NotLockedPredicate();

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		return !state.getLocked();
	}

	public NotLockedPredicate() {
		super(1);
	}
}
