package life.dobby.kimchi.testing

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.MaterialShapeDrawable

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

/** Taps this view as a user can: only when it is shown and on the screen. */
fun View.tap() {
    check(isShown && getGlobalVisibleRect(Rect())) { "not on the screen: $this" }
    performClick()
}

/** Whether [text] reads against the nearest opaque one-colour background behind it (contrast at least 3:1). */
fun readable(text: TextView): Boolean {
    var v: View? = text
    while (v != null) {
        val color = when (val bg = v.background) {
            is ColorDrawable -> bg.color
            is GradientDrawable -> bg.color?.defaultColor
            is MaterialShapeDrawable -> bg.fillColor?.defaultColor
            else -> null
        }
        if (color != null && Color.alpha(color) == 255) return ColorUtils.calculateContrast(text.currentTextColor, color) >= 3.0
        v = v.parent as? View
    }
    error("no background behind '${text.text}'")
}
