package life.dobby.kimchi.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import d.a.a.nav.NavListener

/** The navigator the screens talk to: the activity's [NavListener] under the name they use. */
typealias NavigationController = NavListener

/** Pushes [fragment] as a new screen (with the default transition when [spec] is null). */
fun NavListener.goTo(fragment: Fragment, spec: NavListener.TransitionSpec? = null) =
    onFragmentSwitched(fragment, spec)

/** The same as [goTo]. */
fun NavListener.openFragment(fragment: Fragment, spec: NavListener.TransitionSpec? = null) =
    onFragmentSwitched(fragment, spec)

/** Shows [dialog] as the only dialog (in [fragmentManager], or the activity's when null). */
@JvmOverloads
fun NavListener.showDialog(dialog: DialogFragment, fragmentManager: FragmentManager? = null) =
    onDialogShown(dialog, fragmentManager)
