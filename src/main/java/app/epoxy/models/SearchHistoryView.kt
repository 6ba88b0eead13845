/*
 * Search-history row. A tap on the row passes its title to onClick, and a tap on delete passes it
 * to onDeleteClick.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import life.dobby.kimchi.R

class SearchHistoryView(context: Context) : FrameLayout(context, null, 0) {
    private val viewContainer: View
    @JvmField val titleView: TextView
    private val deleteButton: View

    var onClick: ((String) -> Unit)? = null
    var onDeleteClick: ((String) -> Unit)? = null

    /**
     * Must be assigned before either tap; reading it earlier throws. It is separate from
     * titleView's text.
     */
    lateinit var title: CharSequence

    init {
        inflate(context, R.layout.epoxy_search_history_view, this)
        viewContainer = findViewById(R.id.view_container)
        titleView = findViewById(R.id.title_view)
        deleteButton = findViewById(R.id.delete_button)

        // Both callbacks get title converted to a String, not the text shown in titleView.
        viewContainer.setOnClickListener { onClick?.invoke(title.toString()) }
        deleteButton.setOnClickListener { onDeleteClick?.invoke(title.toString()) }
    }
}
