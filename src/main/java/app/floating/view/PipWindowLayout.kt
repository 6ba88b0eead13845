/*
 * Sizes and places a picture-in-picture overlay window so that it keeps a 16:9 video shape inside
 * the display. clampSize works on the size alone and clampToScreen adds position limits.
 * applyLayout merges any new position and size into the view's window params, clamps them, and
 * pushes them to the WindowManager, with or without a move animation.
 */
package app.floating.view

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import androidx.core.content.getSystemService
import kotlin.math.max

/**
 * Provides a functionality for keeping the video aspect ratio for pip
 */
class PipWindowLayout(
	context: Context,
	val minHeight: Int,
	val minWidth: Int,
	val horizontalInset: Int,
	val verticalInset: Int
) {
	private val windowManager: WindowManager = context.getSystemService<WindowManager>()!!

	/**
	 * Height divided by width, so height = width × 0.5625.
	 */
	val aspectRatio = 9f / 16f

	/**
	 * A negative width means the full display width. With a 1080×1920 display, zero insets and
	 * size.x of -1, the width is 1080 and the height is 607; the height cap is 1344, so it is not
	 * reached.
	 */
	fun clampSize(size: Vec2): Vec2 {
		val displaySize = Point().apply {
			windowManager.defaultDisplay.getSize(this)
		}

		val requestedWidth = if (size.x < 0) displaySize.x else size.x.toInt()
		val preferredWidth = max(minWidth, requestedWidth) - horizontalInset
		val preferredHeight = (preferredWidth * aspectRatio).toInt()

		val maxWidth = displaySize.x - horizontalInset
		// The height is capped at 70% of the display height; when that cap applies, the width is
		// recomputed from it to keep the ratio.
		val maxHeight = (displaySize.y * 0.7f).toInt() - verticalInset


		var width = preferredWidth
		var height = preferredHeight
		if (preferredWidth > maxWidth) {
			width = maxWidth
			height = (width * aspectRatio).toInt()
		}
		if (height > maxHeight) {
			height = maxHeight
			width = (height / aspectRatio).toInt()
		}

		// The insets were removed before the ratio was applied and are added back here, so only
		// the inner content area is 16:9.
		return Vec2((width + horizontalInset).toFloat(), (height + verticalInset).toFloat())
	}

	fun clampToScreen(params: LayoutParams) {
		val displaySize = Point().apply {
			windowManager.defaultDisplay.getSize(this)
		}

		clampSize(params.run { Vec2(width.toFloat(), height.toFloat()) }).let { size ->
			params.run {
				width = size.x.toInt()
				height = size.y.toInt()
				// The position is kept within the display; max(…, 0) stops the range from becoming
				// inverted when the window is wider or taller than the display.
				x = x.coerceIn(0, max(displaySize.x - width, 0))
				y = y.coerceIn(0, max(displaySize.y - height, 0))
			}
		}
	}

	fun applyLayout(view: View, position: Vec2? = null, size: Vec2? = null, animate: Boolean = true) {
		view.layoutParams.run {
			this as LayoutParams
			position?.let {
				x = it.x.toInt()
				y = it.y.toInt()
			}
			size?.let {
				width = it.x.toInt()
				height = it.y.toInt()
			}
			clampToScreen(this)

			if (animate) {
				windowManager.updateViewLayout(view, this)
			} else {
				// The animation-suppressing flag is set only for this one update and is cleared
				// again straight afterwards.
				OverlayWindows.setNoMoveAnimation(this, true)
				windowManager.updateViewLayout(view, this)
				try {
					this::class.java.let {
						val flags = (it.getField("privateFlags").get(this) as Int)
						// Re-enable move animations by clearing private flag 0x40
						it.getField("privateFlags").set(this, flags and 0x40.inv())
					}
				} catch (e: Exception) {
					// Best effort: the hidden field may not be accessible
				}
			}

		}
	}
}
