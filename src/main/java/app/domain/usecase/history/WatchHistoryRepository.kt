/*
 * Stores watch histories: saves one, deletes one by video id, clears all, reads a page by limit
 * and offset, and exposes an Observable of Unit.
 */
package app.domain.usecase.history

import io.reactivex.Observable
import life.dobby.kimchi.domain.models.WatchHistory

interface WatchHistoryRepository {

    suspend fun deleteWatchHistory(videoId: String)

    suspend fun clearWatchHistory()

    suspend fun saveWatchHistory(history: WatchHistory)

    suspend fun getWatchHistoryPage(limit: Int, offset: Int): List<WatchHistory>

    fun observeWatchHistory(): Observable<Unit>
}
