/*
 * Exposes the local video scanner's scan state and folder list to the files screen as FilesState.
 * The factory seeds the state with the scanner's current values, and two coroutines in init then
 * copy each later scan state and folder list into it; refresh only sets the scanner's scanning
 * flag.
 */
package app.files

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.domain.localvideo.LocalVideoScanner
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import life.dobby.kimchi.feats.files.FilesState
import org.koin.android.ext.android.inject

class FilesViewModel(
    initialState: FilesState,
    private val localVideoStore: LocalVideoScanner,
) : BaseViewModel<FilesState>(initialState) {
    init {
        // Each collect suspends while its flow runs, so the two streams need separate coroutines;
        // inside one launch the folder collector would wait for the scan-state flow to end.
        viewModelScope.launch {
            localVideoStore.observeScanState().collect { scanState ->
                setState {
                    // At most one flag is true: PermissionError sets only permissionError,
                    // Scanning sets only isLoading, and any other scan state clears both.
                    copy(
                        permissionError = scanState == LocalVideoScanner.ScanState.PermissionError,
                        isLoading = scanState == LocalVideoScanner.ScanState.Scanning,
                    )
                }
            }
        }

        viewModelScope.launch {
            localVideoStore.observeFolders().collect { folders ->
                setState { copy(folders = folders) }
            }
        }
    }

    /** Rescans the media store from scratch (pull to refresh). */
    fun refresh() {
        localVideoStore.setScanning(true)
    }

    companion object : MvRxViewModelFactory<FilesViewModel, FilesState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: FilesState): FilesViewModel {
            val localVideoStore: LocalVideoScanner by viewModelContext.activity.inject()
            // Reading the current values here lets the first render show the known folders and
            // flags before the init collectors deliver anything.
            val scanState = localVideoStore.observeScanState().value
            return FilesViewModel(
                state.copy(
                    permissionError = scanState == LocalVideoScanner.ScanState.PermissionError,
                    isLoading = scanState == LocalVideoScanner.ScanState.Scanning,
                    folders = localVideoStore.observeFolders().value,
                ),
                localVideoStore,
            )
        }
    }
}
