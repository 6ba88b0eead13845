/*
 * Frame whose height is given in dp and converted to pixels using the system display density.
 */
package app.epoxy.models

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout

class FixedHeightView(context: Context) : FrameLayout(context) {
    fun setHeightDP(dp: Float) {
        // This cast throws if the view has no layout params yet, so call it only after params are
        // assigned.
        val params = layoutParams as ViewGroup.LayoutParams
        // 10dp at density 2.0 gives 20px, and toInt truncates.
        params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
        // Reassigning the params makes the view request a new layout.
        layoutParams = params
    }
}
