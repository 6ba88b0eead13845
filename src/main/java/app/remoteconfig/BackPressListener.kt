package app.remoteconfig

/** A screen that handles the Back key itself before the activity does. */
interface BackPressListener {
    /** @return true when the press was consumed. */
    fun onBackPressed(): Boolean
}
