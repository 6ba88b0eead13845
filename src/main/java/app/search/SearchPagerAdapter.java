/*
 * ViewPager2 adapter for the two search pages. It builds a new local or web search fragment
 * whenever the pager asks for a position.
 */
package app.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.feats.search.SearchLocalFragment;
import life.dobby.kimchi.feats.search.SearchWebFragment;

public final class SearchPagerAdapter extends FragmentStateAdapter {
    public SearchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    /** Page 0 searches the videos on the device, page 1 YouTube. */
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0, not only 1, yields the web search fragment.
        return position == 0 ? new SearchLocalFragment() : new SearchWebFragment();
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, which matches the two cases createFragment tells apart.
        return 2;
    }
}
