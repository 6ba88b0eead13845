/*
 * Search-suggestion row with a title view and a separate title property; taps on the row go to a
 * SearchSuggestionClickListener.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import life.dobby.kimchi.R

class SearchSuggestionView(context: Context) : FrameLayout(context, null, 0) {
    private val viewContainer: View
    @JvmField val titleView: TextView

    var onClick: ((String) -> Unit)? = null

    /**
     * Unset until assigned, and reading it earlier throws.
     */
    lateinit var title: CharSequence

    init {
        inflate(context, R.layout.epoxy_search_suggestion_view, this)
        viewContainer = findViewById(R.id.view_container)
        titleView = findViewById(R.id.title_view)

        // The listener receives this whole view rather than a single callback.
        viewContainer.setOnClickListener(SearchSuggestionClickListener(this))
    }
}
