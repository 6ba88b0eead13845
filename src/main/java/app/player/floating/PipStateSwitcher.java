/*
 * State that handles only sticky and PIP requests, switching the state context to the matching
 * state. Every other event falls through to the base class.
 */
package app.player.floating;

import app.floating.state.FloatingStateBase;
import app.floating.state.FloatingStateType;

public final class PipStateSwitcher extends FloatingStateBase {
    @Override
    public void onStickyRequested() {
        getContext().setState(FloatingStateType.Sticky);
    }

    @Override
    public void onPipRequested() {
        getContext().setState(FloatingStateType.PIP);
    }
}
