package app.browser.actions

import android.text.Editable
import android.text.TextWatcher
import life.dobby.kimchi.feats.browser.BrowserFragment

/**
 * Feeds the text typed into the address bar to the web suggestions, only while the URL is being
 * edited (the text the page sets when the URL changes is not a query).
 */
class UrlTextWatcher(private val fragment: BrowserFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (fragment._binding?.queryInput?.hasFocus() != true) return
        fragment.viewModel.requestSuggestions(s?.toString().orEmpty())
    }
}
