package app.floating.state;

import app.player.floating.PipPlayerController;
import app.player.floating.PipStateSwitcher;
import app.player.floating.StickyState;
import app.floating.view.FloatingBufferView;
import app.floating.view.FloatingPlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingStateHolder implements FloatingStateContainer {
	public final PipPlayerController pipState;
	public FloatingStateBase currentState;
	public final StickyState stickyState;
	public final PipStateSwitcher idleState;
	public boolean isVisible;
	public FloatingPlayerView playerView;
	public boolean isLoaded;
	public FloatingBufferView bufferView;

	public FloatingStateHolder(PipStateSwitcher pipStateSwitcher, PipPlayerController pipPlayerController, StickyState stickyState) {
		this.idleState = pipStateSwitcher;
		this.pipState = pipPlayerController;
		this.stickyState = stickyState;
	}

	@Override
	public FloatingPlayerView getPlayerView() {
		return this.playerView;
	}

	// Leaves the current state and enters the given one, unless it is already current.
	public final void transitionTo(FloatingStateBase floatingStateBase) {
		if (Intrinsics.areEqual(this.currentState, floatingStateBase)) {
			return;
		}
		// The old state exits before the field changes, and the new one enters after it. onExit
		// therefore still sees itself as current, and onEnter sees the new state.
		FloatingStateBase previousState = this.currentState;
		if (previousState != null) {
			previousState.onExit();
		}
		this.currentState = floatingStateBase;
		if (floatingStateBase != null) {
			floatingStateBase.onEnter();
		}
	}

	@Override
	public FloatingStateBase getState() {
		return this.currentState;
	}

	@Override
	public void setState(FloatingStateType floatingStateType) {
		// This maps by ordinal, so reordering FloatingStateType breaks it. Null (ordinal 0) falls
		// to default and leaves no current state after the old one exits. A null type throws.
		FloatingStateBase floatingStateBase = null;
		switch (floatingStateType.ordinal()) {
			case 1:
				floatingStateBase = this.idleState;
				break;
			case 2:
				floatingStateBase = this.pipState;
				break;
			case 3:
				floatingStateBase = this.stickyState;
				break;
			default:
				break;
		}
		transitionTo(floatingStateBase);
	}

	@Override
	public FloatingBufferView getBufferView() {
		return this.bufferView;
	}
}
