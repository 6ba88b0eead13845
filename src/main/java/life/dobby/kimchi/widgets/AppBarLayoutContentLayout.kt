/*
 * Reports vertical scrollability on behalf of the first RecyclerView found anywhere beneath it, so
 * whoever asks this frame canScrollVertically gets the list's answer. The search runs lazily on
 * the first query. While no list has been found, every query searches again and falls back to
 * FrameLayout's own answer.
 */
package life.dobby.kimchi.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class AppBarLayoutContentLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Holds the cached search result. It is only assigned while null and never cleared, so a list
     * swapped in later is not noticed.
     */
    private var recyclerView: RecyclerView? = null

    // depth-first search for the first RecyclerView among the descendants
    private fun findRecyclerView(viewGroup: ViewGroup): RecyclerView? {
        for (index in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index)
            if (child is RecyclerView) {
                return child
            }
            if (child is ViewGroup) {
                val result = findRecyclerView(child)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return when (recyclerView) {
            null -> {
                recyclerView = findRecyclerView(this)
                recyclerView?.canScrollVertically(direction) ?: super.canScrollVertically(direction)
            }
            else -> recyclerView?.canScrollVertically(direction) ?: super.canScrollVertically(direction)
        }
    }
}
