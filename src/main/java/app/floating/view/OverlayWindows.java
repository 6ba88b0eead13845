package app.floating.view;

import android.os.Build;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Helpers for the floating player's own windows (buffer, PIP, sticky overlay).
 */
public final class OverlayWindows {
	/** PRIVATE_FLAG_NO_MOVE_ANIMATION of WindowManager.LayoutParams.privateFlags. */
	public static final int PRIVATE_FLAG_NO_MOVE_ANIMATION = 0x40;

	private OverlayWindows() {
	}

	/** TYPE_APPLICATION_OVERLAY (2038) from API 26, TYPE_PHONE (2002) before. */
	@SuppressWarnings("deprecation")
	public static int overlayWindowType() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
	}

	/**
	 * Sets (or clears) the hidden no-move-animation flag, so the window jumps instead of sliding
	 * when it is moved. The field is hidden API: any failure leaves the params as they were.
	 */
	public static void setNoMoveAnimation(WindowManager.LayoutParams params, boolean enabled) {
		try {
			Field field = WindowManager.LayoutParams.class.getField("privateFlags");
			int flags = field.getInt(params);
			field.setInt(params, enabled ? (flags | PRIVATE_FLAG_NO_MOVE_ANIMATION) : (flags & ~PRIVATE_FLAG_NO_MOVE_ANIMATION));
		} catch (Throwable ignored) {
			// Not available on this platform.
		}
	}
}
