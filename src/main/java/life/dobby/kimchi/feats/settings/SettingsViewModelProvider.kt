package life.dobby.kimchi.feats.settings

import com.airbnb.mvrx.MvRxView

/**
 * Holds the view that the settings view model's subscription re-renders (the owner that
 * StateRefreshLambda, the compiled form of fragmentViewModel's `{ postInvalidate() }`, reads).
 */
class SettingsViewModelProvider(@JvmField val viewModel: MvRxView)
