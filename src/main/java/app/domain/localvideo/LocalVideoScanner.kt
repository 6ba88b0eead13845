/*
 * Declares a scanner of on-device videos whose scan state, video list and folder list are observed
 * as StateFlows, with lookups of a video or folder by Long id.
 */
package app.domain.localvideo

import app.domain.models.LocalVideoFolder
import kotlinx.coroutines.flow.StateFlow
import life.dobby.kimchi.domain.models.LocalVideo

interface LocalVideoScanner {
    enum class ScanState { Ready, Scanning, Finished, PermissionError, UnknownError }
    fun observeScanState(): StateFlow<ScanState>
    fun observeVideos(): StateFlow<List<LocalVideo>>
    fun setScanning(p0: Boolean)
    suspend fun getVideo(p0: Long): LocalVideo?
    suspend fun scanVideos(p0: String): List<LocalVideo>
    fun observeFolders(): StateFlow<List<LocalVideoFolder>>
    /**
     * Suspends, unlike getFolder below, which returns at once.
     */
    suspend fun getFolderById(p0: Long): LocalVideoFolder?
    fun getFolder(p0: Long): LocalVideoFolder?
}
