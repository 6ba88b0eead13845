/*
 * Sets a toolbar up as the main menu. It chooses the menu and search header from a lazily read
 * flag and installs click listeners that receive this instance. The sleep-timer icon follows the
 * timer controller's subject on the main thread until the owner reaches ON_DESTROY. openSearch
 * opens search with fresh arguments through this instance's navigation controller.
 */
package life.dobby.kimchi.feats.shared

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.menu.FlagValueGetter
import app.menu.MainMenuButtonClickListener
import app.menu.MainMenuItemClickListener
import app.menu.MainMenuSearchClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.search.SearchFragment
import life.dobby.kimchi.navigation.NavigationController
import life.dobby.kimchi.navigation.openFragment
import app.sleeptimer.SleepTimerController

class MainMenuFeature(
  lifecycleOwner: LifecycleOwner,
  private val toolbar: Toolbar,
  @JvmField val navController: NavigationController,
  private val sleepTimerManager: SleepTimerController,
  private val navigationType: NavigationType = NavigationType.None
) : LifecycleObserver {

  enum class NavigationType { None, NavigateUp }

  /**
   * The flag is read on first access and then cached for the life of this instance.
   */
  private val timerOnly by lazy(FlagValueGetter.INSTANCE)

  private val compositeDisposable = CompositeDisposable()

  private var timerItem: MenuItem? = null

  companion object {
    @JvmStatic
    fun openSearch(feature: MainMenuFeature) {
      with(feature) {
        val fragment: Fragment = SearchFragment()
        // "mvrx:arg" is the bundle key MvRx fragments read their arguments from.
        fragment.arguments = bundleOf("mvrx:arg" to SearchFragment.Arguments(0))
        navController.openFragment(fragment)
      }
    }
  }

  init {
    // Registering here is what lets onDestroy run when the owner is destroyed.
    lifecycleOwner.lifecycle.addObserver(this)

    // The search header replaces the search menu entry in the timer-only menu.
    toolbar.findViewById<View>(R.id.search_header_container)?.visibility = if (isTimerOnly) View.VISIBLE else View.GONE

    if (isTimerOnly) {
      toolbar.findViewById<View>(R.id.search_header)?.setOnClickListener(MainMenuSearchClickListener(this))
    }

    val menuRes = if (timerOnly) R.menu.menu_main_timer_only else R.menu.menu_main
    toolbar.inflateMenu(menuRes)
    toolbar.setOnMenuItemClickListener(MainMenuItemClickListener(this))

    if (navigationType == NavigationType.NavigateUp) {
      toolbar.setNavigationIcon(R.drawable.ix_arrow_back)
      toolbar.setNavigationOnClickListener(MainMenuButtonClickListener(this))
    }

    // If the chosen menu has no timer entry, no icon is set and no subscription is made.
    toolbar.menu.findItem(R.id.action_timer)?.let {
      timerItem = it
      // The icon is set immediately, so it is correct before the subject emits.
      refreshSleepTimer()
      compositeDisposable.add(
        sleepTimerManager.timerSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { refreshSleepTimer() })
    }
  }

  fun refreshSleepTimer() {
    // Any positive end time shows the "on" icon; for example, 0 or a negative value shows "off".
    timerItem?.setIcon(if (0 < sleepTimerManager.timerEndTime) R.drawable.ix_timer_on else R.drawable.ix_timer_off)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // After disposal, emissions no longer reach the menu item of a destroyed view.
    if (!compositeDisposable.isDisposed) {
      compositeDisposable.dispose()
    }
  }

  private val isTimerOnly: Boolean
    get() = timerOnly
}
