/*
 * Saves, pages, deletes and clears watch history through the repository over a fresh Room
 * database. Entries are listed newest first by last-watched time.
 */
package life.dobby.kimchi.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.domain.models.PlaylistType
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.domain.models.WatchHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import watchhistory.storage.WatchHistoryRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test.db")
        .addMigrations(*AppDatabase.MIGRATIONS).build()
    private val repository = WatchHistoryRepositoryImpl(db.watchHistoryDao())

    @After fun close() = db.close()

    private fun history(id: String, at: Long, title: String = id) =
        WatchHistory(id, PlaylistType.YouTube, id.removePrefix("yt:"), title, "author", null, 1000L, 640, 360, at)

    @Test fun savesListsRemovesAndClearsNewestFirst() = runBlocking<Unit> {
        val updates = repository.observeWatchHistory().test()
        repository.saveWatchHistory(history("yt:a", 1))
        repository.saveWatchHistory(history("yt:b", 2))
        // Saving an existing id replaces its row, so yt:a moves to the front with time 3 and its
        // new title.
        repository.saveWatchHistory(history("yt:a", 3, "watched again"))
        val page = repository.getWatchHistoryPage(10, 0)
        assertEquals(listOf("yt:a", "yt:b"), page.map { it.id })
        assertEquals("watched again", page[0].title)
        assertEquals(null, page[0].author) // not stored
        // Page size 1 at offset 1 skips yt:a and returns the second-newest entry.
        assertEquals(listOf("yt:b"), repository.getWatchHistoryPage(1, 1).map { it.id })

        repository.deleteWatchHistory("yt:a")
        assertEquals(listOf("yt:b"), repository.getWatchHistoryPage(10, 0).map { it.id })
        repository.clearWatchHistory()
        assertEquals(emptyList<WatchHistory>(), repository.getWatchHistoryPage(10, 0))
        // Five updates: one each for the three saves, the delete and the clear.
        updates.assertValueCount(5)
    }
}
