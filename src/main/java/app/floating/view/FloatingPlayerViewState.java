/*
 * An immutable value describing the floating player view: its window mode, whether it has focus,
 * whether the app is visible, and whether the user is touching the seek bar. Masked constructor
 * and copy forms let callers omit fields. equals and hashCode compare all four fields, so two
 * states built from the same values match.
 */
package app.floating.view;

import app.video.renderer.state.WindowMode;

public final class FloatingPlayerViewState {
	public final WindowMode screenMode;
	public final boolean focused;
	public final boolean isAppVisible;
	public final boolean isUserTouchingSeekBar;

	// Each set bit of the mask replaces the matching argument with its default value.
	public FloatingPlayerViewState(WindowMode windowMode, boolean focused, boolean isAppVisible, boolean isUserTouchingSeekBar, int mask) {
		// Worked example: mask 5 (bits 1 and 4) yields PIP and isAppVisible false, but keeps the
		// given focused and isUserTouchingSeekBar.
		this((mask & 1) != 0 ? WindowMode.PIP : windowMode, (mask & 2) != 0 ? false : focused, (mask & 4) != 0 ? false : isAppVisible, (mask & 8) != 0 ? false : isUserTouchingSeekBar);
	}

	// Each set bit of the mask keeps the matching value of the given state.
	public static FloatingPlayerViewState copy(FloatingPlayerViewState floatingPlayerViewState, WindowMode windowMode, boolean focused, boolean isAppVisible, boolean isUserTouchingSeekBar, int mask) {
		// Worked example: mask 13 (bits 1, 4 and 8) keeps the old mode, visibility and seek-bar
		// flag, so only focused takes the new argument.
		if ((mask & 1) != 0) {
			windowMode = floatingPlayerViewState.screenMode;
		}
		if ((mask & 2) != 0) {
			focused = floatingPlayerViewState.focused;
		}
		if ((mask & 4) != 0) {
			isAppVisible = floatingPlayerViewState.isAppVisible;
		}
		if ((mask & 8) != 0) {
			isUserTouchingSeekBar = floatingPlayerViewState.isUserTouchingSeekBar;
		}
		return new FloatingPlayerViewState(windowMode, focused, isAppVisible, isUserTouchingSeekBar);
	}

	/**
	 * True only for the SystemPIP mode; the PIP mode used as the default does not count.
	 */
	public final boolean isSystemPip() {
		return this.screenMode == WindowMode.SystemPIP;
	}

	public FloatingPlayerViewState(WindowMode windowMode, boolean focused, boolean isAppVisible, boolean isUserTouchingSeekBar) {
		this.screenMode = windowMode;
		this.focused = focused;
		this.isAppVisible = isAppVisible;
		this.isUserTouchingSeekBar = isUserTouchingSeekBar;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof FloatingPlayerViewState) {
				FloatingPlayerViewState floatingPlayerViewState = (FloatingPlayerViewState) obj;
				// screenMode may be null, so the comparison is written to avoid calling equals on
				// null.
				if (this.screenMode == null ? floatingPlayerViewState.screenMode == null : this.screenMode.equals(floatingPlayerViewState.screenMode)) {
					if (this.focused == floatingPlayerViewState.focused && this.isAppVisible == floatingPlayerViewState.isAppVisible && this.isUserTouchingSeekBar == floatingPlayerViewState.isUserTouchingSeekBar) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		WindowMode windowMode = this.screenMode;
		// The result equals ((modeHash * 31 + focused) * 31 + appVisible) * 31 + touching, with
		// each boolean counted as 0 or 1 and a null mode as 0. Example: a null mode with only
		// focused true gives 31 * 31 = 961.
		int hashCode = (windowMode != null ? windowMode.hashCode() : 0) * 31;
		boolean focused = this.focused;
		int i = 1;
		if (focused != false) {
			focused = true;
		}
		int i2 = (hashCode + (focused ? 1 : 0)) * 31;
		boolean appVisible = this.isAppVisible;
		if (appVisible != false) {
			appVisible = true;
		}
		int i3 = (i2 + (appVisible ? 1 : 0)) * 31;
		boolean touchingSeekBar = this.isUserTouchingSeekBar;
		if (touchingSeekBar == false) {
			i = touchingSeekBar ? 1 : 0;
		}
		return i3 + i;
	}

	@Override
	public String toString() {
		return "FloatingPlayerViewState(screenMode=" + this.screenMode + ", focused=" + this.focused + ", isAppVisible=" + this.isAppVisible + ", isUserTouchingSeekBar=" + this.isUserTouchingSeekBar + ")";
	}

	public FloatingPlayerViewState() {
		// Mask 15 sets all four bits, so this builds PIP with every flag false; the null passed as
		// the mode is replaced.
		this(null, false, false, false, 15);
	}
}
