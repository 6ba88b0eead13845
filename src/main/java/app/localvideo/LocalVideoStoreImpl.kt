/*
 * Caches local videos read from a LocalVideoSource and publishes them, grouped into folders by
 * bucket, as StateFlows. Requests from setScanning go into a bounded channel that one coroutine,
 * launched at construction, drains in order, so scans never overlap. Each scan is skipped unless
 * forced or getVideoFolderPath returns a new value, then moves scanState through Scanning to
 * Finished, PermissionError or UnknownError. Lookups read the maps that updateVideos rebuilds.
 */
package app.localvideo

import app.domain.localvideo.LocalVideoScanner
import app.domain.localvideo.LocalVideoScanner.ScanState
import app.domain.localvideo.LocalVideoScanner.ScanState.Finished
import app.domain.localvideo.LocalVideoScanner.ScanState.PermissionError
import app.domain.localvideo.LocalVideoScanner.ScanState.Ready
import app.domain.localvideo.LocalVideoScanner.ScanState.Scanning
import app.domain.localvideo.LocalVideoScanner.ScanState.UnknownError
import app.domain.localvideo.LocalVideoSource
import app.domain.models.LocalVideoFolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import life.dobby.kimchi.domain.models.LocalVideo
import timber.log.Timber

/**
 * [LocalVideoScanner] exposes an interface that allows requesting a up-to-date list of videos that
 * are available from the [scanner].
 *
 */
class LocalVideoStoreImpl(
  private val scanner: LocalVideoSource,
  coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
) : LocalVideoScanner {
  /**
   * Holds the getVideoFolderPath result from the last scan that ran; an unforced scan that gets an
   * equal value is skipped.
   */
  private var currentRevision: String? = null

  private val scanState = MutableStateFlow(Ready)
  private val videos = MutableStateFlow(emptyList<LocalVideo>())
  private val folders = MutableStateFlow(emptyList<LocalVideoFolder>())

  // Lookup caches, rebuilt on every scan
  private var videosById = mapOf<Long, LocalVideo>()
  private var foldersById = mapOf<Long, LocalVideoFolder>()

  /**
   * trySend never waits: with three requests already queued behind a running scan, a fourth evicts
   * the oldest, which may drop a queued forced request.
   */
  private val scanRequests =
    Channel<Boolean>(capacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  init {
    // Each request runs a scan; true forces it even when the revision is unchanged
    coroutineScope.launch { for (forced in scanRequests) doScanVideos(forced) }
  }

  override fun setScanning(scanning: Boolean) {
    // The flag is passed on as the forced argument of doScanVideos.
    scanRequests.trySend(scanning)
  }

  override fun observeVideos(): StateFlow<List<LocalVideo>> = videos.asStateFlow()

  /**
   * Matches title or bucket name case-insensitively, newest modifiedDate first; an empty query
   * matches every video.
   */
  override suspend fun scanVideos(query: String): List<LocalVideo> {
    return videos.value
      .filter { video ->
        video.title.contains(query, ignoreCase = true) ||
          video.bucketName.contains(query, ignoreCase = true)
      }
      .sortedWith { a, b -> b.modifiedDate.compareTo(a.modifiedDate) }
  }

  override suspend fun getVideo(id: Long): LocalVideo? {
    // Falls back to the source for ids not in the cache, such as before the first scan finishes.
    return videosById[id] ?: scanner.getVideoById(id)
  }

  override fun observeScanState(): StateFlow<ScanState> = scanState.asStateFlow()

  override suspend fun getFolderById(id: Long): LocalVideoFolder? {
    // Wait for a running or not yet started scan to finish
    scanState.takeWhile { it == Scanning || it == Ready }.collect()
    return foldersById[id]
  }

  override fun observeFolders(): StateFlow<List<LocalVideoFolder>> = folders.asStateFlow()

  /**
   * Does not wait for a scan, so it returns null until one has filled the map.
   */
  override fun getFolder(id: Long): LocalVideoFolder? {
    return foldersById[id]
  }

  internal suspend fun doScanVideos(forced: Boolean) {
    val currentRevision =
      scanner.getVideoFolderPath().also { Timber.d("doScanVideos: currentRevision: $it") }

    if (!forced && currentRevision == this.currentRevision) {
      Timber.d("doScanVideos: cancelled: same revision")
      return
    }

    // Set only after the revision check, so a skipped scan leaves the previous state in place.
    scanState.value = Scanning

    try {
      val videos = scanner.getAllVideos()
      if (videos != null) {
        Timber.d("doScanVideos: ${videos.size} videos found")
        updateVideos(videos)
        scanState.value = Finished
      } else {
        updateVideos(emptyList())
        scanState.value = PermissionError
      }
    } catch (ex: Exception) {
      Timber.e("doScanVideos: failed to scan videos")
      updateVideos(emptyList())
      scanState.value = UnknownError
    }

    // Recorded even after an error, so a later unforced scan with the same value does not retry.
    this.currentRevision = currentRevision
  }

  private fun updateVideos(videos: List<LocalVideo>) {
    videosById = videos.associateBy { it.id }
    this.videos.value = videos
    // Each group is non-empty, so first() and the !! hold; a bucket with videos dated 10 and 30
    // gets 30 as its latest date.
    foldersById =
      videos
        .groupBy { it.bucketId }
        .mapValues { (_, videos) ->
          LocalVideoFolder(
            videos.first().bucketId,
            videos.first().bucketName,
            videos,
            videos.maxByOrNull { it.modifiedDate }!!.modifiedDate,
          )
        }
        .values
        .toList()
        .associateBy { it.folderId }
    // Published after the map is replaced, so an observer seeing a new list finds its folders in
    // getFolder.
    folders.value = foldersById.values.toList()
  }
}
