/*
 * Stores search queries in a fresh Room database through the repository, keyed by a hash of the
 * query text. The test writes twelve rows through the DAO. It then checks the ten-newest listing,
 * replacement on a repeated query, deletion and clearing. Last, it counts the updates the
 * repository emits.
 */
package life.dobby.kimchi.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.hash.Md5Hasher
import app.searchhistory.data.SearchHistoryEntity
import app.searchhistory.data.SearchHistoryRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test.db")
        .addMigrations(*AppDatabase.MIGRATIONS).build()
    private val repository = SearchHistoryRepositoryImpl(db.searchHistoryDao())

    @After fun close() = db.close()

    @Test fun keepsTheTenNewestQueriesKeyedByTheirMd5() = runBlocking<Unit> {
        val updates = repository.observeUpdates().test()
        withContext(Dispatchers.IO) {
            // Each row's id is the hash of its text, and its time is i, so q12 is the newest.
            for (i in 1..12) db.searchHistoryDao().insert(SearchHistoryEntity(Md5Hasher.INSTANCE.hash("q$i"), "q$i", null, i.toLong()))
        }
        // Twelve rows exist, but only the ten newest, q12 down to q3, are listed.
        assertEquals((12 downTo 3).map { "q$it" }, repository.listHistories())

        repository.addHistory("q1", "web") // same id: replaces the old row and becomes the newest
        assertEquals("q1", repository.listHistories().first())
        // Replacing rather than adding keeps the row count at 12.
        assertEquals(12, withContext(Dispatchers.IO) { db.searchHistoryDao().getRecent(100).size })
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Hasher.INSTANCE.hash("abc"))

        repository.deleteHistory("q1")
        // With q1 gone, q12 is the newest again.
        assertEquals("q12", repository.listHistories().first())
        repository.deleteAll()
        assertEquals(emptyList<String>(), repository.listHistories())
        // Three updates match the repository's three writes; the twelve earlier inserts went
        // through the DAO, not the repository.
        updates.assertValueCount(3)
    }
}
