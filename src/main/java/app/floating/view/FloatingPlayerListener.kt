package app.floating.view

/**
 * What the floating player view asks of its owner (FloatingWindowController's playerViewListener).
 */
interface FloatingPlayerListener {
    fun onOpenAppAfterEnd()
    fun onOpenApp()
    fun onExpand()
    fun onCollapse()
    fun onLeaveToExternalApp()
    fun onClose()
    fun onToggleFullscreen()
    fun onUnfold()
}
