package life.dobby.kimchi.testing

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView

/** The shown views of every window (activity, dialogs, popups), topmost window last. */
fun shownViews(): List<View> {
    val wm = WindowManagerGlobal.getInstance()
    val out = mutableListOf<View>()
    fun walk(v: View) {
        if (!v.isShown) return
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    wm.viewRootNames.forEach { walk(wm.getRootView(it)) }
    return out
}

/** The shown texts of every window. */
fun shownTexts(): List<String> = shownViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

/** The shown view with [id] (the last one, i.e. in the topmost window), or null. */
fun shownView(id: Int): View? = shownViews().lastOrNull { it.id == id }

/** Clicks the shown text [text] (or the nearest clickable parent holding it); fails when absent. */
fun clickText(text: String) {
    var v: View = shownViews().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }
        ?: error("no shown text '$text' in ${shownTexts()}")
    while (true) {
        val parent = v.parent
        if (parent is AdapterView<*>) { // a list row (popup menus): the list takes the item click
            val position = parent.getPositionForView(v)
            check(parent.performItemClick(v, position, parent.getItemIdAtPosition(position)))
            return
        }
        if (v.isClickable || parent !is View) break
        v = parent
    }
    v.performClick()
}
