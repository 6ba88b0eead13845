/*
 * Fades the progress bar in or out instead of switching it instantly. setVisibilityFaded animates
 * alpha to 1 or 0 over duration ms after delay ms. Showing makes the view VISIBLE before the fade
 * starts, while hiding applies the new visibility only when the fade ends. Both entry points share
 * lastVisibility, so a repeated value is ignored.
 */
package life.dobby.kimchi.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class FadeProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs, 0) {
    private var lastVisibility = visibility

    fun setVisibilityFaded(visibility: Int, duration: Long = 250, delay: Long = 0) {
        if (visibility != this.lastVisibility) {
            this.lastVisibility = visibility
            animate().setListener(null).cancel()

            val willBeVisible = visibility == View.VISIBLE

            val endAlpha = if (willBeVisible) {
                1f
            } else {
                0f
            }
            val animation = animate().alpha(endAlpha).setDuration(duration).setStartDelay(delay)
            if (willBeVisible) {
                super.setVisibility(View.VISIBLE)
            } else {
                animation.withEndAction {
                    super@FadeProgressBar.setVisibility(visibility)
                }
            }

            animation.start()
        }
    }

    override fun setVisibility(visibility: Int) {
        if (this.lastVisibility != visibility) {
            this.lastVisibility = visibility
            // Cancelling stops a pending fade-out, whose end action would otherwise apply its
            // older visibility after this one.
            animate().setListener(null).cancel()
            if (visibility == View.VISIBLE) {
                alpha = 1f
            }
            super.setVisibility(visibility)
        }
    }
}
