/*
 * Keeps TabNavigator's current fragment in step with the fragment manager. After each back-stack
 * change it reads the primary navigation fragment. If that fragment's tag has the navigator's
 * "_nav#" prefix, it records the fragment through TabNavigator.setCurrent.
 */
package d.a.a.nav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


/** Follows the primary navigation fragment when the back stack changes. */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final TabNavigator navigator;

    public BackStackListener(TabNavigator tabNavigator) {
        this.navigator = tabNavigator;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        FragmentManager manager = this.navigator.fragmentManager;
        Fragment frag = manager.getPrimaryNavigationFragment();
        // A null tag becomes the string "null" and does not match. A fragment without the prefix
        // leaves the current fragment unchanged.
        if (!(frag == null || !String.valueOf(frag.getTag()).startsWith("_nav#"))) {
            TabNavigator.setCurrent(this.navigator, frag);
        }
    }
}
