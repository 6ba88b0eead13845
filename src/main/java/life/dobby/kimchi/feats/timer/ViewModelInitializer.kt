package life.dobby.kimchi.feats.timer

import com.airbnb.mvrx.MvRxView

/**
 * Holds the view that the timer view model's subscription re-renders (the owner that
 * TimerRefreshLambda, the compiled form of fragmentViewModel's `{ postInvalidate() }`, reads).
 */
class ViewModelInitializer(@JvmField val viewModel: MvRxView)
