package life.dobby.kimchi.feats.sortoptionsdialog

import com.airbnb.mvrx.MvRxView

/** The owner of the sort dialog's state subscriber: [viewModel] is the view redrawn on each change. */
class ViewModelInitializer(@JvmField val viewModel: MvRxView)
