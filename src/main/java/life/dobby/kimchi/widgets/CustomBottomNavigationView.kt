/*
 * Slides the bottom navigation bar in each time it becomes visible. Each real visibility change
 * cancels any running view animation and applies the new value. For VISIBLE, it also offsets the
 * bar 25dp down and animates it back to 0 over 100 ms. Hiding takes effect at once.
 */
package life.dobby.kimchi.widgets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

class CustomBottomNavigationView(
    context: Context,
    attrs: AttributeSet?,
) : BottomNavigationView(context, attrs, 0) {
    /**
     * Each call compares against this value, so repeating the current visibility does nothing.
     */
    private var lastVisibility = visibility

    override fun setVisibility(visibility: Int) {
        if (lastVisibility != visibility) {
            lastVisibility = visibility
            animate().cancel()
            super.setVisibility(visibility)
            if (visibility == View.VISIBLE) {
                // slide in from 25dp below
                this.translationY = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    25f,
                    Resources.getSystem().displayMetrics
                )
                animate().translationY(0f).setDuration(100).start()
            }
        }
    }
}
