/*
 * Keeps one folder's state, looked up by folderId, current with the local video scanner and
 * applies the saved sort choice. The factory builds the first state from the scanner's current
 * scan state and folder and from the sort stored in SharedPref. Init then reloads the folder
 * whenever the video list or scan state later changes. setSortOptions writes a new sort to
 * SharedPref before putting it into the state.
 */
package app.folder

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.domain.localvideo.LocalVideoScanner
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import timber.log.Timber
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import life.dobby.kimchi.feats.folder.FolderFragment
import life.dobby.kimchi.feats.folder.FolderState
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import org.koin.android.ext.android.inject

class FolderViewModel(
    initialState: FolderState,
    private val folderId: Long,
    private val sharedPref: SharedPref,
    private val localVideoStore: LocalVideoScanner,
) : BaseViewModel<FolderState>(initialState) {
    init {
        viewModelScope.launch {
            // Current values are already in the initial state; react only to later changes.
            merge(
                localVideoStore.observeVideos().drop(1),
                localVideoStore.observeScanState().drop(1),
            ).debounce(100L).collect {
                refreshFolder()
            }
        }
    }

    private suspend fun refreshFolder() {
        Timber.d("refreshFolder")
        val folder = localVideoStore.getFolderById(folderId)
        setState {
            copy(
                isLoading = localVideoStore.observeScanState().value == LocalVideoScanner.ScanState.Scanning,
                folder = folder,
            )
        }
    }

    /** Saves the folder sort and applies it to the list. */
    fun setSortOptions(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder) {
        // Saving first means the factory, which reads these preferences, gives a later instance of
        // this screen the same sort.
        sharedPref.folderVideoSortFactor = sortFactor
        sharedPref.folderVideoSortOrder = sortOrder
        setState(FolderSortUpdate(sortFactor, sortOrder))
    }

    companion object : MvRxViewModelFactory<FolderViewModel, FolderState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: FolderState): FolderViewModel {
            val sharedPref: SharedPref by viewModelContext.activity.inject()
            val localVideoStore: LocalVideoScanner by viewModelContext.activity.inject()
            // Args must be FolderFragment.Arguments; the cast throws ClassCastException otherwise.
            val arguments = viewModelContext.args as FolderFragment.Arguments
            val isScanning = localVideoStore.observeScanState().value == LocalVideoScanner.ScanState.Scanning
            val folder = localVideoStore.getFolder(arguments.folderId)
            return FolderViewModel(
                state.copy(
                    isLoading = isScanning,
                    folder = folder,
                    sortFactor = sharedPref.folderVideoSortFactor,
                    sortOrder = sharedPref.folderVideoSortOrder,
                ),
                arguments.folderId,
                sharedPref,
                localVideoStore,
            )
        }
    }
}
