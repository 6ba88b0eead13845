package app.search;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import l.u.c.j;

/**
 * Pager for the two search pages.
 */
public final class SearchPagerAdapter extends FragmentStateAdapter {
    public SearchPagerAdapter(FragmentManager fragmentManager, a0.n.f lifecycle) {
        super(fragmentManager, lifecycle);
        j.e(fragmentManager, "fragmentManager");
        j.e(lifecycle, "lifecycle");
    }

    @Override
    public int getItemCount() {
        // Fixed at two, so only positions 0 and 1 are ever requested.
        return 2;
    }
}
