/*
 * Singleton function that returns a PlayerState's locked flag, the same test as
 * LockedCheckPredicate.
 */
package player.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class LockedPredicate extends Lambda implements Function1 {
	public static final LockedPredicate INSTANCE = new LockedPredicate();

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		return state.getLocked();
	}

	public LockedPredicate() {
		super(1);
	}
}
