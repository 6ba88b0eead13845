package app.floating.state;

public class FloatingStateBase {
	public boolean started;
	public FloatingStateContainer context;
	public boolean attached;

	public void onAttached() {
	}

	public void onDetached() {
	}

	public void onDismiss() {
	}

	// No base behaviour: a state that does not handle double taps ignores them.
	public void onDoubleTap() {
	}

	public void onTap() {
	}

	public void onUserActivity() {
	}

	public void onOrientationChanged() {
	}

	public void onResume() {
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public void onStarted() {
	}

	// Requests the buttons make; each state overrides the ones it handles.
	public void onStickyRequested() {
	}

	public void onPipRequested() {
	}

	public void onIdleRequested() {
	}

	public void onShrink() {
	}

	public void onRestoreSize() {
	}

	// Final teardown, run by detach.
	public void onDestroy() {
	}

	/** True while floating is off with this state current (its window taken down). */
	public boolean deactivated;

	/**
	 * Floating was turned off while this state is current: the state leaves the screen and comes
	 * back on onActivated.
	 */
	public void onDeactivated() {
		if (!this.deactivated) {
			this.deactivated = true;
			onExit();
		}
	}

	/** Floating was turned on while this state is current. */
	public void onActivated() {
		if (this.deactivated) {
			this.deactivated = false;
			onEnter();
		}
	}

	/** Counterpart of attach: tears the state down for good. */
	public final void detach() {
		if (!this.attached) {
			return;
		}
		onDestroy();
		onDetached();
		this.attached = false;
		this.context = null;
	}

	/**
	 * onStarted runs at most once, and only after attach. If it throws, started stays false, so a
	 * later call retries.
	 */
	public final void startIfReady() {
		if (this.attached && !this.started) {
			onStarted();
			this.started = true;
		}
	}

	public final FloatingStateContainer getContext() {
		return this.context;
	}

	public final void attach(FloatingStateContainer floatingStateContainer) {
		// A second attach, or an attach after start, is ignored and keeps the first context.
		if (this.attached || this.started) {
			return;
		}
		// The context is set before onAttached so that onAttached can already use getContext.
		this.context = floatingStateContainer;
		onAttached();
		this.attached = true;
	}
}
