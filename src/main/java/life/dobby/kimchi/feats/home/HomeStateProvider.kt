package life.dobby.kimchi.feats.home

import com.airbnb.mvrx.MvRxView

/**
 * The owner of the home screen's state subscriber: [target] is the view redrawn on each state
 * change (see app.home.ClearStateAction).
 */
class HomeStateProvider(@JvmField val target: MvRxView)
