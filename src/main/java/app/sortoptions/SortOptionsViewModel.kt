/*
 * Keeps the sort dialog's chosen factor and order. The factory seeds the state from the dialog's
 * arguments. Each setter hands a reducer object to setState, so every change goes through the base
 * class's state updates.
 */
package app.sortoptions

import app.base.BaseViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsState
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

class SortOptionsViewModel(initialState: SortOptionsState) : BaseViewModel<SortOptionsState>(initialState) {
    fun setSortFactor(sortFactor: VideoSortFactor) = setState(SetSortFactorReducer(sortFactor))

    fun setSortOrder(sortOrder: VideoSortOrder) = setState(SetSortOrderReducer(sortOrder))

    companion object : MvRxViewModelFactory<SortOptionsViewModel, SortOptionsState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: SortOptionsState): SortOptionsViewModel? {
            // The cast throws ClassCastException if the args are not
            // SortOptionsDialogFragment.Arguments.
            val args = (viewModelContext.args as SortOptionsDialogFragment.Arguments)
            val newState = state.copy(sortFactor = args.sortFactor, sortOrder = args.sortOrder)
            return SortOptionsViewModel(newState)
        }
    }
}
