/*
 * Wraps MotionLayout so children always receive touches while the motion handling still follows
 * the gesture. Exceptions from that handling are recorded to Crashlytics instead of propagating.
 * On DOWN it asks the base class whether it would intercept and keeps the answer in
 * interceptingTouch. Only for such gestures are copies of MOVE, UP and CANCEL fed to the base
 * onTouchEvent, and UP or CANCEL reset the flag. A BACK key release that is not a repeat runs
 * onBackPressedCallback before normal dispatch.
 */
package life.dobby.kimchi.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FixedMotionLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs, 0) {
    private var interceptingTouch = false

    var onBackPressedCallback: (() -> Unit)? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                onBackPressedCallback?.invoke()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // never intercepts; feeds a copy of the gesture to the motion handling instead
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // The base handling gets its own copy of the event. The copy is recycled after the try
        // block, also when an exception was recorded.
        val touchEvent = MotionEvent.obtain(event)
        try {
            when (event?.actionMasked) {
                null -> {
                }
                MotionEvent.ACTION_DOWN -> {
                    interceptingTouch = super.onInterceptTouchEvent(touchEvent)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (interceptingTouch) {
                        super.onTouchEvent(touchEvent)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (interceptingTouch) {
                        super.onTouchEvent(touchEvent)
                    }
                    interceptingTouch = false
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        touchEvent.recycle()

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }
}
