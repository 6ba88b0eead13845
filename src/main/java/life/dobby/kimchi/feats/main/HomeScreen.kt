package life.dobby.kimchi.feats.main

import app.menu.ActionCallback

/** The home tab: reselecting its bottom-navigation item scrolls it back to the top. */
interface HomeScreen : ActionCallback {
    fun scrollToTop()

    override fun run() = scrollToTop()
}
