/*
 * Holds the settings screen state and exposes a ClearWatchHistoryUseCase that the
 * launchClearHistory extension reaches through its public property. The MvRx factory builds each
 * instance, resolving the use case from the hosting activity through Koin.
 */
package app.settings2

import app.base.BaseViewModel
import app.domain.usecase.history.ClearWatchHistoryUseCase
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import life.dobby.kimchi.feats.settings.SettingsState
import org.koin.android.ext.android.inject

class SettingsViewModel(
    initialState: SettingsState,
    val clearWatchHistoryUseCase: ClearWatchHistoryUseCase
) : BaseViewModel<SettingsState>(initialState) {
    companion object : MvRxViewModelFactory<SettingsViewModel, SettingsState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: SettingsState): SettingsViewModel {
            // The delegate resolves the use case lazily, on its first read in the constructor call
            // below.
            val clearWatchHistoryUseCase: ClearWatchHistoryUseCase by viewModelContext.activity.inject()
            return SettingsViewModel(
                state,
                clearWatchHistoryUseCase
            )
        }
    }
}
