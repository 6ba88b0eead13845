package app.domain.searchhistory

import io.reactivex.Observable

/** The stored search queries; every write emits on [observeUpdates]. */
interface SearchHistoryRepository {
    suspend fun addHistory(query: String, source: String?)
    suspend fun listHistories(): List<String>
    suspend fun deleteAll()
    suspend fun deleteHistory(query: String)
    fun observeUpdates(): Observable<Unit>
}
