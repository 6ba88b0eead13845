package life.dobby.kimchi.testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The device's MediaStore for tests: authority `media`, one in-memory table that answers the
 * queries the app makes on content://media/external/video/media with their own projections.
 */
class FakeMediaStore : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, bucket_id INTEGER, " +
                "bucket_display_name TEXT, _size INTEGER, width INTEGER, height INTEGER, duration INTEGER, " +
                "date_added INTEGER, date_modified INTEGER)"
        )
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * While set, listing queries (those with a sort order: a scan, not its revision check) wait for it (at most
     * 10 s), so a test can see the app while it scans.
     */
    @Volatile var scanGate: CountDownLatch? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        if (sort != null) scanGate?.await(10, TimeUnit.SECONDS)
        return db.query("video", projection, selection, args, null, null, sort)
    }
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        Uri.withAppendedPath(uri, db.insert("video", null, values).toString())
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("video", selection, args)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update("video", values, selection, args)

    /** The file at the row's _data path, as content://media/external/video/media/<id> reads it. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        db.rawQuery("SELECT _data FROM video WHERE _id = ?", arrayOf(uri.lastPathSegment)).use {
            if (!it.moveToFirst()) throw FileNotFoundException(uri.toString())
            ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
        }

    fun addVideo(
        id: Long, name: String, bucketId: Long, bucket: String, added: Long, modified: Long = added,
        path: String = "/sdcard/$bucket/$name",
    ) {
        db.insert("video", null, ContentValues().apply {
            put("_id", id); put("_display_name", name); put("_data", path)
            put("bucket_id", bucketId); put("bucket_display_name", bucket); put("_size", 1000 * id)
            put("width", 640); put("height", 360); put("duration", 60_000); put("date_added", added)
            put("date_modified", modified)
        })
    }

    companion object {
        fun register(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }
}
