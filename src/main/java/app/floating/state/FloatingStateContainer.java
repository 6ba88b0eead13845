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
}
