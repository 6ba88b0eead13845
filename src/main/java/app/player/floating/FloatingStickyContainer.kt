package app.player.floating

/**
 * The sticky overlay under the name the sticky state and its queue watcher use.
 */
typealias FloatingStickyContainer = StickyPlayerView
