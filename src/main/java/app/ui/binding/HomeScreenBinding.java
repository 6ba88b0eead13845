/*
 * Binds fragment_search: a CoordinatorLayout root with a toolbar holding a search view, tabs, a
 * view pager and a banner area. inflate builds the layout and passes its root to bind. bind looks
 * up ten ids in a fixed order and stops at the first absent one, throwing with its resource name.
 * Only when all ten are found does it call the constructor, which fills the public fields by
 * argument position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mopub.mobileads.MoPubView;

public final class HomeScreenBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  /**
   * Set from the banner_container FrameLayout.
   */
  @NonNull public final FrameLayout contentFrame;

  /**
   * Set from banner_placeholder_view.
   */
  @NonNull public final AppCompatImageView logoView;

  /**
   * Set from banner_view, the ad banner.
   */
  @NonNull public final MoPubView adView;

  /**
   * Set from the constraint_layout view.
   */
  @NonNull public final ConstraintLayout headerLayout;

  /**
   * Set from search_view.
   */
  @NonNull public final SearchView searchView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final Toolbar toolbar;

  /**
   * Set from view_pager.
   */
  @NonNull public final ViewPager2 pager;

  /**
   * Each field is filled by argument position. bind passes banner_container third, and it becomes
   * contentFrame. view_pager comes last and becomes pager. Reordering the arguments rewires
   * fields, and it compiles whenever the types still match.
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

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so a non-null parent can still supply layout parameters. The root is then
    // added before bind, so a later bind failure leaves it attached. True with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the throw after the block names the view that was absent.
    int id;
    // Each failed lookup breaks here and skips the constructor. Order decides the message: with
    // both tab_layout and toolbar missing, tab_layout is named because it is checked first.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.banner_container;
      FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }
      id = R.id.banner_placeholder_view;
      AppCompatImageView bannerPlaceholderView = (AppCompatImageView) rootView.findViewById(id);
      if (bannerPlaceholderView == null) {
        break missingId;
      }
      id = R.id.banner_view;
      MoPubView bannerView = (MoPubView) rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }
      id = R.id.search_view;
      SearchView searchView = (SearchView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      // Every lookup succeeded. A root that is not a CoordinatorLayout still fails on this cast
      // with ClassCastException.
      return new HomeScreenBinding((CoordinatorLayout) rootView, appBarLayout, bannerContainer, bannerPlaceholderView, bannerView, constraintLayout, coordinatorLayout, searchView, tabLayout, toolbar, viewPager);
    }
    // Converts the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
