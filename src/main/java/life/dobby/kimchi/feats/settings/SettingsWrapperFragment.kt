/*
 * Hosts the settings screen under a toolbar. On view creation it hooks the main menu onto the
 * toolbar and adds a SettingsFragment to the container only once. As an action callback, it resets
 * the app bar and the list scroll.
 */
package life.dobby.kimchi.feats.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import life.dobby.kimchi.R
import app.ui.binding.FragmentToolbarBinding as FragmentSettingsWrapperBinding
import app.menu.ActionCallback
import life.dobby.kimchi.feats.shared.MainMenuFeature
import app.sleeptimer.SleepTimerController
import life.dobby.kimchi.shared.core.KimchiMvRxFragment
import org.koin.android.ext.android.inject

class SettingsWrapperFragment : KimchiMvRxFragment<ViewBinding>(), ActionCallback {

  private val sleepTimerManager: SleepTimerController by inject()

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
    FragmentSettingsWrapperBinding.inflate(inflater, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The non-null assertion depends on createBinding having run, and the cast holds because
    // createBinding inflates this binding type.
    val toolbar = (binding!! as FragmentSettingsWrapperBinding).toolbar
    // The feature ties itself to viewLifecycleOwner, so its timer subscription ends with this view
    // and no reference is kept here.
    MainMenuFeature(
      viewLifecycleOwner,
      toolbar,
      requireNavController(),
      sleepTimerManager
    )

    val settingsTag = SettingsFragment::class.java.name

    // After recreation the fragment manager restores the child under this tag, so the check
    // prevents a second SettingsFragment from being added.
    if (childFragmentManager.findFragmentByTag(settingsTag) == null) {
      childFragmentManager
        .commit {
          add(R.id.fragment_container, SettingsFragment(), settingsTag)
        }
    }
  }

  // Expands the app bar and scrolls the settings list back to the top.
  override fun run() {
    // The child fragment manager is only usable while this fragment is attached.
    if (!isAdded) {
      return
    }
    val fragment = childFragmentManager.findFragmentById(R.id.fragment_container)

    if (fragment !is SettingsFragment) {
      return
    }

    (_binding as FragmentSettingsWrapperBinding?)?.appBarLayout?.setExpanded(true, false)
    fragment.listView?.scrollToPosition(0)
  }
}
