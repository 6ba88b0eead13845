package app.home

import life.dobby.kimchi.domain.models.WatchHistory

/**
 * Passes whatever checkHistory returns straight to onMissing, without inspecting it.
 */
suspend fun FindHistoryAction.openHistoryAndReport(history: WatchHistory) {
    onMissing(controller.checkHistory(history))
}
