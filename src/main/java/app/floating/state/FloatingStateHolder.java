/*
 * Holds the three floating states and tracks which one is current. Every change of state goes
 * through switchMode, which calls onExit on the old state before onEnter on the new one. setState
 * maps a FloatingStateType onto the matching state object, and Null maps to no state at all. The
 * views are exposed through plain fields that are read back by the container getters.
 */
package app.floating.state;

import app.player.floating.PipPlayerController;
import app.player.floating.PipStateSwitcher;
import app.player.floating.StickyState;
import app.floating.view.FloatingBufferView;
import app.floating.view.FloatingPlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingStateHolder implements FloatingStateContainer {
	public final PipPlayerController defaultMode;
	public FloatingStateBase activeMode;
	public final StickyState expandedMode;
	public final PipStateSwitcher dismissMode;
	public boolean isVisible;
	public FloatingPlayerView playerView;
	public boolean initialized;
	/** Set once the service has detached every state. */
	public boolean destroyed;
	public FloatingBufferView bufferView;

	public FloatingStateHolder(PipStateSwitcher pipStateSwitcher, PipPlayerController pipPlayerController, StickyState stickyState) {
		this.dismissMode = pipStateSwitcher;
		this.defaultMode = pipPlayerController;
		this.expandedMode = stickyState;
	}

	@Override
	public FloatingPlayerView getPlayerView() {
		return this.playerView;
	}

	// Leaves the current state and enters the given one, unless it is already current.
	public final void switchMode(FloatingStateBase floatingStateBase) {
		if (Intrinsics.areEqual(this.activeMode, floatingStateBase)) {
			return;
		}
		// The old state exits while activeMode still points at it. The new state enters only after
		// the field is updated, so each hook sees itself as the current state.
		FloatingStateBase previousState = this.activeMode;
		if (previousState != null) {
			previousState.onExit();
		}
		this.activeMode = floatingStateBase;
		if (floatingStateBase != null) {
			floatingStateBase.onEnter();
		}
	}

	@Override
	public FloatingStateBase getState() {
		return this.activeMode;
	}

	@Override
	public void setState(FloatingStateType floatingStateType) {
		FloatingStateBase floatingStateBase = null;
		// Worked example: Sticky has ordinal 3 and selects expandedMode. Null has ordinal 0 and
		// falls to default, so switchMode(null) exits the current state and leaves none active.
		switch (floatingStateType.ordinal()) {
			case 1:
				floatingStateBase = this.dismissMode;
				break;
			case 2:
				floatingStateBase = this.defaultMode;
				break;
			case 3:
				floatingStateBase = this.expandedMode;
				break;
			default:
				break;
		}
		switchMode(floatingStateBase);
	}

	@Override
	public FloatingBufferView getBufferView() {
		return this.bufferView;
	}
}
