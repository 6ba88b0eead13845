/*
 * Builds a version 1 database by hand with one watch_history row. It then opens the database
 * through Room with the app's migrations. It checks that the row survives as a Local entry, that
 * search history exists and is empty, and that the stored version is now 2.
 */
package life.dobby.kimchi.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.domain.models.PlaylistType
import app.searchhistory.data.SearchHistoryRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import watchhistory.storage.WatchHistoryRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    /**
     * runBlocking<Unit> makes the test return Unit, as JUnit needs, whatever type the last
     * expression has.
     */
    @Test fun version1KeepsItsHistoryAndGainsSearchHistory() = runBlocking<Unit> {
        val context = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("v1.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `watch_history` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `contentUri` TEXT NOT NULL, `title` TEXT, `thumbnailUrl` TEXT, `durationMillis` INTEGER, `width` INTEGER, `height` INTEGER, `lastWatchedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO watch_history VALUES ('local:7', 0, 'content://media/external/video/media/7', 't', NULL, 5, 1, 2, 9)")
            // Stamping version 1 on the file makes Room treat it as an older schema when opening
            // it with the migrations.
            it.version = 1
        }
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "v1.db").addMigrations(*AppDatabase.MIGRATIONS).build()
        val history = WatchHistoryRepositoryImpl(db.watchHistoryDao()).getWatchHistoryPage(10, 0).single()
        // The row's type column, 0, reads back as PlaylistType.Local.
        assertEquals(PlaylistType.Local, history.type)
        assertEquals(emptyList<String>(), SearchHistoryRepositoryImpl(db.searchHistoryDao()).listHistories())
        // The open helper's version is read on the IO dispatcher rather than on the test's own
        // thread.
        assertEquals(2, withContext(Dispatchers.IO) { db.openHelper.readableDatabase.version })
        db.close()
    }
}
