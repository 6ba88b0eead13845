/*
 * Singleton function that returns the negated locked flag, the same result as NotLockedPredicate.
 */
package player.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class UnlockedPredicate extends Lambda implements Function1 {
	public static final UnlockedPredicate INSTANCE = new UnlockedPredicate();

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		return !state.getLocked();
	}

	public UnlockedPredicate() {
		super(1);
	}
}
