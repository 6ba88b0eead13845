package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mopub.mobileads.MoPubView;

/**
 * Binding for the home screen, with a TabLayout, a ViewPager2 pager and a MoPubView ad view,
 * rooted at a CoordinatorLayout.
 */
public final class HomeScreenBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final AppCompatImageView logoView;

  @NonNull public final MoPubView adView;

  @NonNull public final ConstraintLayout headerLayout;

  @NonNull public final SearchView searchView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ViewPager2 pager;

  /**
   * Parameter names do not match the fields they fill, because assignment is by position. For
   * example, the third argument, named searchView, becomes contentFrame, and the fifth, named
   * toolbar, becomes adView.
   */
  public HomeScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout content,
      @NonNull FrameLayout searchView,
      @NonNull AppCompatImageView tabLayout,
      @NonNull MoPubView toolbar,
      @NonNull ConstraintLayout listView,
      @NonNull CoordinatorLayout headerLayout,
      @NonNull SearchView secondaryToolbar,
      @NonNull TabLayout progressToolbar,
      @NonNull Toolbar refreshLayout,
      @NonNull ViewPager2 mainSearchIcon) {
    this.rootView = rootView;
    this.contentFrame = searchView;
    this.logoView = tabLayout;
    this.adView = toolbar;
    this.headerLayout = listView;
    this.searchView = secondaryToolbar;
    this.tabLayout = progressToolbar;
    this.toolbar = refreshLayout;
    this.pager = mainSearchIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
