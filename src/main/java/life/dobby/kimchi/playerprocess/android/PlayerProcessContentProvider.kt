/*
 * A content provider whose only working entry point is call. A call with method "is_running"
 * returns a Bundle holding VideoPlayerService.isRunning under that same key, and any other method
 * gets null. Query, type, insert, delete and update do nothing, answering null or 0. The companion
 * holds the authority and a content URI parsed from it on first use, for callers that address this
 * provider.
 */
package life.dobby.kimchi.playerprocess.android

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

/**
 * Lives in the player's process and answers call("is_running") with whether VideoPlayerService runs
 * there, so the app's process can ask without binding.
 */
class PlayerProcessContentProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = when (method) {
        "is_running" -> Bundle().apply { putBoolean("is_running", VideoPlayerService.isRunning) }
        else -> null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val AUTHORITY = "life.dobby.kimchi.playerprocess"

        @JvmField
        val uriLazy: Lazy<Uri> = lazy { Uri.parse("content://$AUTHORITY") }
    }
}
