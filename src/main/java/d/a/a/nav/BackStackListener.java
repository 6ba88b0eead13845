package d.a.a.nav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import text.search.g;

/** Follows the primary navigation fragment when the back stack changes. */
public final class BackStackListener implements FragmentManager.l_2 {
    public final TabNavigator navigator;

    public BackStackListener(TabNavigator tabNavigator) {
        this.navigator = tabNavigator;
    }

    @Override // androidx.fragment.app.FragmentManager.l_2
    public final void a() {
        FragmentManager manager = this.navigator.fragmentManager;
        Fragment frag = manager.u;
        if (!(frag == null || !g.I(String.valueOf(frag.E), "_nav#", false, 2))) {
            TabNavigator.setCurrent(this.navigator, frag);
        }
    }
}
