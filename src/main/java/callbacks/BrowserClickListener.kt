package callbacks

import android.view.View
import life.dobby.kimchi.feats.browser.BrowserFragment

/**
 * Clicks of the browser's address bar: id 0 (the URL container) starts editing the URL by focusing
 * its field, whose focus listener then shows the keyboard; id 1 (the clear button) empties the
 * field.
 */
class BrowserClickListener(private val id: Int, private val fragment: BrowserFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val input = fragment._binding?.queryInput ?: return
        when (id) {
            0 -> input.requestFocus()
            1 -> input.setText("")
        }
    }
}
