package app.search;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager for the two search pages.
 */
public final class SearchPagerAdapter extends FragmentStateAdapter {
    public SearchPagerAdapter(FragmentManager fragmentManager, a0.n.f lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    @Override
    public int getItemCount() {
        // Fixed at two, so only positions 0 and 1 are ever requested.
        return 2;
    }
}
