package app.floating.state;

import app.floating.view.FloatingBufferView;
import app.floating.view.FloatingPlayerView;

/**
 * States reach this through getContext. setState switches the current state by type.
 */
public interface FloatingStateContainer {
	FloatingBufferView getBufferView();

	FloatingStateBase getState();

	FloatingPlayerView getPlayerView();

	void setState(FloatingStateType floatingStateType);

	/** The buffer that holds the player view before it goes into a window. */
	default FloatingBufferView getPlayerContainer() {
		return getBufferView();
	}

	/** Same as getPlayerContainer, under the sticky state's name. */
	default FloatingBufferView playerBinder() {
		return getBufferView();
	}

	/** Same as getPlayerView, under the sticky state's name. */
	default FloatingPlayerView playerView() {
		return getPlayerView();
	}

	/** Same as setState, under the sticky state's name. */
	default void changeState(FloatingStateType floatingStateType) {
		setState(floatingStateType);
	}
}
