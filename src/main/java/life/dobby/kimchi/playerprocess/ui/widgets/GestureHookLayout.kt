/*
 * A frame layout that claims every touch and feeds it to a gesture detector whose listener is a
 * GestureForwarder built on this layout. GestureHookListener declares callbacks for double taps,
 * confirmed single taps, flings and downs, and delegate holds an optional implementation.
 */
package life.dobby.kimchi.playerprocess.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import app.player.overlay.GestureForwarder

class GestureHookLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    interface GestureHookListener {
        fun onDoubleTap(e: MotionEvent)
        fun onSingleTapConfirmed(e: MotionEvent)
        fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
        )

        fun onDown(point: MotionEvent)
    }

    var delegate: GestureHookListener? = null

    private val gestureDetector = GestureDetectorCompat(context, GestureForwarder(this))

    /**
     * Whether later events of a gesture reach this view depends on what the detector returns for
     * its down event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    // intercept every touch so all gestures reach this layout's detector
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true
}
