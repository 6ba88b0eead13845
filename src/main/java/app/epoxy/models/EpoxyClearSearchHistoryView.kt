/*
 * Clickable header row. It inflates its layout, wraps it in a HeaderBinding and sends taps on the
 * binding's bodyLayout to onClick.
 */
package app.epoxy.models

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.HeaderBinding
import android.view.LayoutInflater
import life.dobby.kimchi.R

class EpoxyClearSearchHistoryView(context: Context) : FrameLayout(context) {
    private val binding: HeaderBinding

    var onClick: (() -> Unit)? = null

    init {
        // The layout is inflated without attaching and then added by hand, so the returned view is
        // the layout's own root, which the binding needs.
        binding = LayoutInflater.from(context).inflate(R.layout.epoxy_clear_search_history_view, this, false)
            .apply {
                addView(this)
            }
            .run {
                val titleView = findViewById<TextView>(R.id.title_view)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title_view))
                // The layout's root must be a ConstraintLayout, or this cast throws during
                // construction.
                val layout = this as ConstraintLayout
                HeaderBinding(
                    layout,
                    titleView,
                    layout
                )
            }
            .apply {
                // onClick is read at tap time, so it can be set after construction; while it is
                // null, taps do nothing.
                bodyLayout.setOnClickListener { onClick?.invoke() }
            }
    }
}
