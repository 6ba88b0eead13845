package app.share

/** Hook told of every value a WebView script callback delivers; it does nothing by default. */
object ScriptCallbacks {
    @JvmStatic
    fun onValueReceived() {}
}
