/*
 * Switches between tab root fragments and pushes further fragments inside one container. Root tabs
 * are tagged "_nav#_root_<index>" and swapped by attach and detach, off the back stack. Pushed
 * fragments get "_nav#<class>#<count>" tags and go on the back stack. The current fragment is held
 * weakly and updated by setCurrent, which runs from switchTab's commit callbacks and from
 * BackStackListener. The fragments list must be set before switchTab opens a tab that has not yet
 * been added.
 */
package d.a.a.nav;


import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.transition.Hold;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class TabNavigator {
    public final int containerId;
    public final FragmentManager fragmentManager;
    public List<? extends Fragment> fragments;
    public TabListener listener;
    public WeakReference<Fragment> currentFragmentRef;
    /**
     * Holds the index of the last tab requested through switchTab, or -1 until then. It is set
     * before the transaction commits.
     */
    public int selectedIndex;

    public interface TabListener {
        void onFragmentChanged();

        void onTabSelected(int index);
    }

    public TabNavigator(FragmentManager fragmentManager, int containerId) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = CollectionsKt.emptyList();
        this.selectedIndex = -1;
    }

    public final Fragment getCurrentFragment() {
        // The reference is weak, so this returns null before any setCurrent call and after the
        // fragment is garbage collected.
        WeakReference<Fragment> weakReference = this.currentFragmentRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final boolean isRoot() {
        Fragment frag = getCurrentFragment();
        // Tab roots carry this prefix, while pushed fragments carry their class name after
        // "_nav#", so this is normally false for them.
        return frag != null && String.valueOf(frag.getTag()).startsWith("_nav#_root_");
    }

    public static final void setCurrent(TabNavigator navigator, Fragment frag) {
        // Setting the same fragment again does nothing and does not notify the listener; passing
        // null clears the reference.
        if (!Intrinsics.areEqual(navigator.getCurrentFragment(), frag)) {
            Timber.d("currentFragment: " + frag);
            navigator.currentFragmentRef = frag != null ? new WeakReference<>(frag) : null;
            TabListener tabListener = navigator.listener;
            if (tabListener != null) {
                tabListener.onFragmentChanged();
            }
        }
    }

    public final void resetFragment(Fragment fragment) {
        // Clears all four transitions, so animations left from an earlier push do not play when
        // tabs are swapped.
        fragment.setEnterTransition(null);
        fragment.setReenterTransition(null);
        fragment.setExitTransition(null);
        fragment.setReturnTransition(null);
    }

    public final void pushFragment(Fragment frag, NavListener.TransitionSpec transitionSpec) {
        Intrinsics.checkNotNullParameter(frag, "fragment");
        Fragment currentFragment = getCurrentFragment();
        // A fragment tagged as a popup is popped before the push, so it does not stay below the
        // new fragment on the back stack.
        if (currentFragment != null && String.valueOf(currentFragment.getTag()).startsWith("_nav#_popup_")) {
            this.fragmentManager.popBackStack();
        }
        Fragment leavingFragment = getCurrentFragment();
        if (leavingFragment != null) {
            Collection sharedElements = transitionSpec.sharedElements;
            // With shared elements, the leaving fragment holds still under Hold while they
            // animate. Otherwise it takes the spec's transitions, using enter as its exit and exit
            // as its reenter.
            if (!(sharedElements == null || sharedElements.isEmpty())) {
                Hold hold = new Hold();
                leavingFragment.setExitTransition(hold);
                leavingFragment.setReenterTransition(hold);
            } else {
                leavingFragment.setExitTransition(transitionSpec.enterTransition);
                leavingFragment.setReenterTransition(transitionSpec.exitTransition);
            }
        }
        StringBuilder tagBuilder = new StringBuilder("_nav#");
        tagBuilder.append(frag.getClass().getSimpleName());
        tagBuilder.append('#');
        // The count is taken before the push, so pushing a DetailFragment onto two entries gives
        // "_nav#DetailFragment#2".
        tagBuilder.append(this.fragmentManager.getBackStackEntryCount());
        String tag = tagBuilder.toString();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.replace(this.containerId, frag, tag);
        // Marking the fragment primary lets BackStackListener pick it up as current once the
        // transaction runs. Adding it to the back stack lets Back undo the push.
        transaction.setPrimaryNavigationFragment(frag);
        transaction.addToBackStack(null);
        transaction.setReorderingAllowed(true);
        List<Pair<View, String>> sharedElements2 = transitionSpec.sharedElements;
        if (sharedElements2 != null && !sharedElements2.isEmpty()) {
            for (Pair<View, String> pair : sharedElements2) {
                transaction.addSharedElement(pair.getFirst(), pair.getSecond());
            }
        }
        // commit is asynchronous, so getCurrentFragment still returns the leaving fragment right
        // after this call.
        transaction.commit();
    }

    public final void switchTab(int index) {
        String exactTag = "_nav#_root_" + index;
        Fragment currentFrag = getCurrentFragment();
        Timber.d("switchTab: " + index + ", currentFrag: " + currentFrag);
        // Asking for the tab already shown returns at once, with no transaction and no listener
        // call.
        if (Intrinsics.areEqual(currentFrag != null ? currentFrag.getTag() : null, exactTag)) {
            Timber.d("No need to process fragment transactions");
            return;
        }
        if (currentFrag != null) {
            String currentTag = currentFrag.getTag() != null ? currentFrag.getTag() : "";
            // Tabs can only be swapped from a root. A pushed fragment on top, or a current
            // fragment with no tag, makes this throw, so callers must pop back to the root first.
            if (!currentTag.startsWith("_nav#_root_")) {
                throw new IllegalStateException("switchTab should be called on root".toString());
            }
        }
        this.selectedIndex = index;
        // An existing tab fragment is found by its exact tag and reattached. Detach keeps the
        // fragment in the manager, so the same instance is reused.
        Fragment nextFrag = this.fragmentManager.findFragmentByTag(exactTag);
        Timber.d("switchTab: " + nextFrag + ", isAdded: " + (nextFrag != null ? Boolean.valueOf(nextFrag.isAdded()) : null));
        if (currentFrag != null) {
            resetFragment(currentFrag);
        }
        if (nextFrag != null) {
            resetFragment(nextFrag);
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if (currentFrag != null) {
                transaction.detach(currentFrag);
            }
            transaction.attach(nextFrag);
            transaction.setPrimaryNavigationFragment(nextFrag);
            // Tab swaps stay off the back stack, so Back does not return to the previous tab.
            transaction.disallowAddToBackStack();
            // Marks the shown tab as current once the transaction has run
            transaction.runOnCommit(new Runnable() {
                @Override
                public final void run() {
                    // setCurrent runs before onTabSelected, so when the fragment differs the
                    // listener gets onFragmentChanged first.
                    TabNavigator.setCurrent(TabNavigator.this, nextFrag);
                    TabListener lsn = TabNavigator.this.listener;
                    if (lsn != null) {
                        lsn.onTabSelected(index);
                    }
                }
            });
            transaction.commit();
            return;
        }
        // On the first visit to a tab, its fragment comes from the fragments list by index, so an
        // index outside that list throws IndexOutOfBoundsException. The fragment is added under
        // the exact root tag so that later switches find it.
        Fragment displayed = this.fragments.get(index);
        resetFragment(displayed);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        if (currentFrag != null) {
            transaction.detach(currentFrag);
        }
        transaction.add(this.containerId, displayed, exactTag);
        transaction.setPrimaryNavigationFragment(displayed);
        transaction.disallowAddToBackStack();
        transaction.runOnCommit(new Runnable() {
            @Override
            public final void run() {
                TabNavigator.setCurrent(TabNavigator.this, displayed);
                TabListener lsn = TabNavigator.this.listener;
                if (lsn != null) {
                    lsn.onTabSelected(index);
                }
            }
        });
        transaction.commit();
    }
}
