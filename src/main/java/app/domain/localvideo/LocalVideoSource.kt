package app.domain.localvideo

import life.dobby.kimchi.domain.models.LocalVideo

/**
 * Each method is a Kotlin suspend function that delivers its result through the Continuation
 * that a Java implementation (LocalVideoScannerImpl) takes as its last argument.
 */
interface LocalVideoSource {
    suspend fun getAllVideos(): List<LocalVideo>?
    suspend fun getVideoById(rowId: Long): LocalVideo?
    suspend fun getVideoFolderPath(): String?
}
