/*
 * Header with a title that callers set and a clear button. A tap on the button calls onClearClick
 * if it is set.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import life.dobby.kimchi.R

class EpoxyRecentVideoHeaderView(context: Context) : FrameLayout(context) {
    private val titleView: TextView
    private val clearButton: View
    var onClearClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.epoxy_recent_video_header_view, this)

        titleView = findViewById(R.id.title_view)
        clearButton = findViewById(R.id.clear_button)

        clearButton.setOnClickListener { onClearClick?.invoke() }
    }

    /**
     * Writes directly to the inflated title view, so it can be called any time after construction.
     */
    fun setTitle(value: CharSequence) {
        titleView.text = value
    }
}
