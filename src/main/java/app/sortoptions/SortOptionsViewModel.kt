package app.sortoptions

import app.base.BaseViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsState

class SortOptionsViewModel(initialState: SortOptionsState) : BaseViewModel<SortOptionsState>(initialState) {
    companion object : MvRxViewModelFactory<SortOptionsViewModel, SortOptionsState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: SortOptionsState): SortOptionsViewModel? {
            // The args must be SortOptionsDialogFragment.Arguments, or this cast throws
            // ClassCastException.
            val args = (viewModelContext.args as SortOptionsDialogFragment.Arguments)
            // The dialog's arguments override the factor and order in the incoming state.
            val newState = state.copy(factor = args.factor, order = args.order)
            return SortOptionsViewModel(newState)
        }
    }
}
