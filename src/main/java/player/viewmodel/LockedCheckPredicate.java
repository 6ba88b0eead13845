/*
 * Singleton function that returns a PlayerState's locked flag as a boxed Boolean; any other
 * argument type fails the cast.
 */
package player.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class LockedCheckPredicate extends Lambda implements Function1 {
	public static final LockedCheckPredicate INSTANCE = new LockedCheckPredicate();

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		return state.getLocked();
	}

	public LockedCheckPredicate() {
		super(1);
	}
}
