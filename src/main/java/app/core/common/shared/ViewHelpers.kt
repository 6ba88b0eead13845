package app.core.common.shared

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import life.dobby.kimchi.shared.core.MvRxEpoxyController
import life.dobby.kimchi.shared.core.hideKeyboard as hideActivityKeyboard
import life.dobby.kimchi.shared.core.simpleController as sharedSimpleController

/** Hides [activity]'s soft keyboard (see life.dobby.kimchi.shared.core.hideKeyboard). */
fun hideKeyboard(activity: Activity) = activity.hideActivityKeyboard()

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}

/** The two-view-model simpleController of life.dobby.kimchi.shared.core. */
fun <A : BaseMvRxViewModel<B>, B : MvRxState, C : BaseMvRxViewModel<D>, D : MvRxState> Fragment.simpleController(
    viewModel1: A,
    viewModel2: C,
    buildModels: EpoxyController.(state1: B, state2: D) -> Unit
): MvRxEpoxyController = sharedSimpleController(viewModel1, viewModel2, buildModels)
