package d.a.a.nav;

import a0.h.j.n;
import a0.k.b.d0_2;
import a0.k.b.k0;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import l.i;
import l.q.m;
import kotlin.jvm.internal.Intrinsics;
import text.search.g;

public final class TabNavigator {
    public final int containerId;
    public final FragmentManager fragmentManager;
    public List<? extends Fragment> fragments;
    public TabListener listener;
    public WeakReference<Fragment> currentFragmentRef;
    public int selectedIndex;

    public interface TabListener {
        void onFragmentChanged();

        void onTabSelected(int index);
    }

    public TabNavigator(FragmentManager fragmentManager, int containerId) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = m.h;
        this.selectedIndex = -1;
    }

    public final Fragment getCurrentFragment() {
        WeakReference<Fragment> weakReference = this.currentFragmentRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final boolean isRoot() {
        Fragment frag = getCurrentFragment();
        return frag != null && g.I(String.valueOf(frag.E), "_nav#_root_", false, 2);
    }

    public static final void setCurrent(TabNavigator navigator, Fragment frag) {
        if (!Intrinsics.areEqual(navigator.getCurrentFragment(), frag)) {
            timber.log.Timber.d("currentFragment: " + frag, new Object[0]);
            navigator.currentFragmentRef = frag != null ? new WeakReference<>(frag) : null;
            TabListener tabListener = navigator.listener;
            if (tabListener != null) {
                tabListener.onFragmentChanged();
            }
        }
    }

    public final void resetFragment(Fragment fragment) {
        fragment.s().g = null;
        fragment.M0(null);
        fragment.H0(null);
        fragment.s().h = null;
    }

    public final void pushFragment(Fragment frag, NavListener.TransitionSpec transitionSpec) {
        Intrinsics.checkNotNullParameter(frag, "fragment");
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && g.I(String.valueOf(currentFragment.E), "_nav#_popup_", false, 2)) {
            this.fragmentManager.W();
        }
        Fragment leavingFragment = getCurrentFragment();
        if (leavingFragment != null) {
            Collection sharedElements = transitionSpec.sharedElements;
            if (!(sharedElements == null || sharedElements.isEmpty())) {
                s.g.a.d.f0.b materialSharedAxis = new s.g.a.d.f0.b();
                leavingFragment.s().i = materialSharedAxis;
                leavingFragment.s().j = materialSharedAxis;
            } else {
                leavingFragment.H0(transitionSpec.enterTransition);
                leavingFragment.M0(transitionSpec.exitTransition);
            }
        }
        StringBuilder tagBuilder = new StringBuilder("_nav#");
        tagBuilder.append(frag.getClass().getSimpleName());
        tagBuilder.append('#');
        ArrayList<a0.k.b.a> backStack = this.fragmentManager.d;
        tagBuilder.append(backStack != null ? backStack.size() : 0);
        String tag = tagBuilder.toString();
        a0.k.b.a transaction = new a0.k.b.a(this.fragmentManager);
        transaction.g(this.containerId, frag, tag);
        transaction.s(frag);
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.g = true;
        transaction.i = null;
        transaction.p = true;
        List<i<View, String>> sharedElements2 = transitionSpec.sharedElements;
        if (sharedElements2 != null && !sharedElements2.isEmpty()) {
            for (i<View, String> pair : sharedElements2) {
                View view = pair.h;
                String name = pair.i;
                // Touches the transition and view helpers, as the shared element registration does
                int[] transitionOps = k0.a;
                AtomicInteger generatedIds = n.a;
                String transitionName = view.getTransitionName();
                if (transitionName == null) {
                    throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
                }
                if (transaction.n == null) {
                    transaction.n = new ArrayList<>();
                    transaction.o = new ArrayList<>();
                } else {
                    if (transaction.o.contains(name)) {
                        throw new IllegalArgumentException("A shared element with the target name '" + name + "' has already been added to the transaction.");
                    }
                    if (transaction.n.contains(transitionName)) {
                        throw new IllegalArgumentException("A shared element with the source name '" + transitionName + "' has already been added to the transaction.");
                    }
                }
                transaction.n.add(transitionName);
                transaction.o.add(name);
            }
        }
        transaction.i();
    }

    public final void switchTab(int index) {
        String exactTag = "_nav#_root_" + index;
        Fragment currentFrag = getCurrentFragment();
        timber.log.Timber.d("switchTab: " + index + ", currentFrag: " + currentFrag, new Object[0]);
        if (Intrinsics.areEqual(currentFrag != null ? currentFrag.E : null, exactTag)) {
            timber.log.Timber.d("No need to process fragment transactions", new Object[0]);
            return;
        }
        if (currentFrag != null) {
            String currentTag = currentFrag.E != null ? currentFrag.E : "";
            if (!g.I(currentTag, "_nav#_root_", false, 2)) {
                throw new IllegalStateException("switchTab should be called on root".toString());
            }
        }
        this.selectedIndex = index;
        Fragment nextFrag = this.fragmentManager.I(exactTag);
        timber.log.Timber.d("switchTab: " + nextFrag + ", isAdded: " + (nextFrag != null ? Boolean.valueOf(nextFrag.O()) : null), new Object[0]);
        if (currentFrag != null) {
            resetFragment(currentFrag);
        }
        if (nextFrag != null) {
            resetFragment(nextFrag);
            a0.k.b.a transaction = new a0.k.b.a(this.fragmentManager);
            if (currentFrag != null) {
                transaction.k(currentFrag);
            }
            transaction.b(new d0_2.a(7, nextFrag));
            transaction.s(nextFrag);
            transaction.e();
            if (transaction.q == null) {
                transaction.q = new ArrayList<>();
            }
            // Marks the shown tab as current once the transaction has run
            transaction.q.add(new Runnable() {
                @Override
                public final void run() {
                    TabNavigator.setCurrent(TabNavigator.this, nextFrag);
                    TabListener lsn = TabNavigator.this.listener;
                    if (lsn != null) {
                        lsn.onTabSelected(index);
                    }
                }
            });
            transaction.i();
            return;
        }
        Fragment displayed = this.fragments.get(index);
        resetFragment(displayed);
        a0.k.b.a transaction = new a0.k.b.a(this.fragmentManager);
        if (currentFrag != null) {
            transaction.k(currentFrag);
        }
        transaction.f(this.containerId, displayed, exactTag, 1);
        transaction.s(displayed);
        transaction.e();
        if (transaction.q == null) {
            transaction.q = new ArrayList<>();
        }
        transaction.q.add(new Runnable() {
            @Override
            public final void run() {
                TabNavigator.setCurrent(TabNavigator.this, displayed);
                TabListener lsn = TabNavigator.this.listener;
                if (lsn != null) {
                    lsn.onTabSelected(index);
                }
            }
        });
        transaction.i();
    }
}
