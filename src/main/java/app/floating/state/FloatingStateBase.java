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

	// No base behaviour: calling it on the base class throws.
	public void onDoubleTap() {
		throw null;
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
