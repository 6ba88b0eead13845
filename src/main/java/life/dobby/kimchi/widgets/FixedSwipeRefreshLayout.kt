/*
 * Gates SwipeRefreshLayout's nested-scroll handling with one flag. onStartNestedScroll sets the
 * flag, while onNestedPreScroll and onNestedScroll can clear it. Once it is cleared,
 * onNestedScroll no longer reaches the base class. The refresh trigger distance is set to 200 px
 * in init.
 */
package life.dobby.kimchi.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// passes nested scrolls on only until the child scrolled down or a negative pre-scroll was consumed;
// allowed again at each nested scroll start
class FixedSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var scrollAllowed = true

    init {
        setDistanceToTriggerSync(200)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
        if (consumed[1] < 0) {
            scrollAllowed = false
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // This check runs before the gate, so the very call in which the child consumed a positive
        // dy is already withheld.
        if (dyConsumed > 0) {
            scrollAllowed = false
        }
        if (scrollAllowed) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        scrollAllowed = true
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }
}
