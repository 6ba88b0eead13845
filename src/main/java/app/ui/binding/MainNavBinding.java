package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.widgets.CustomBottomNavigationView;

/**
 * View binding for a layout rooted at a ConstraintLayout with a bottom navigation bar. Every field
 * is final and is set once, in the constructor.
 */
public final class MainNavBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final CustomBottomNavigationView bottomNav;

  public MainNavBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull CustomBottomNavigationView bottomNav,
      @NonNull FragmentContainerView navHost) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
