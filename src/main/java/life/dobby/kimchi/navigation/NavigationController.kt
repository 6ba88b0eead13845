package life.dobby.kimchi.navigation

import androidx.fragment.app.Fragment
import d.a.a.nav.NavListener

/** The navigator the screens talk to: the activity's [NavListener] under the name they use. */
typealias NavigationController = NavListener

/** Pushes [fragment] as a new screen with the default transition. */
fun NavListener.openFragment(fragment: Fragment) = onFragmentSwitched(fragment, null)
