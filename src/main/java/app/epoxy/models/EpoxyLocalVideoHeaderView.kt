/*
 * Header with help and sort buttons, inflated straight into this frame. A tap on each button calls
 * its own nullable callback, which is read at tap time, so callers can set it after construction.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import life.dobby.kimchi.R

class EpoxyLocalVideoHeaderView(context: Context) : FrameLayout(context) {
    private val helpButton: View
    private val sortButton: View
    var onHelpClick: (() -> Unit)? = null
    var onSortClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.epoxy_local_video_header_view, this)

        helpButton = findViewById(R.id.help_button)
        sortButton = findViewById(R.id.sort_button)

        helpButton.setOnClickListener { onHelpClick?.invoke() }
        sortButton.setOnClickListener { onSortClick?.invoke() }
    }
}
