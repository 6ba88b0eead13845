/*
 * A vertical, non-reversed LinearLayoutManager whose smoothScrollToPosition builds a new
 * SlowSmoothScroller for each call, aims it at the requested position and starts it.
 */
package life.dobby.kimchi.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    // halves the time computed by the base scroller, capped at 100
    class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateTimeForScrolling(dx: Int): Int {
            // For example, a base time of 300 gives min(150, 100) = 100, and a base time of 120
            // gives 60.
            return Math.min(super.calculateTimeForScrolling(dx) / 2, 100)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = SlowSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
