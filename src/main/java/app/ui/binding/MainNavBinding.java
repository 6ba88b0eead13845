/*
 * Binds the main activity layout: a ConstraintLayout root with a bottom navigation bar and a
 * fragment host for the tabs. The one-argument inflate forwards to the three-argument form with no
 * parent; that form inflates activity_main and hands the root to bind. bind finds the two children
 * and uses the root for rootLayout, contentLayout and activityRoot alike.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;
import life.dobby.kimchi.widgets.CustomBottomNavigationView;

public final class MainNavBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final CustomBottomNavigationView bottomNav;

  /** The root's own id (activity_root): the view passed as contentLayout. */
  @NonNull public final ConstraintLayout activityRoot;

  /** The tab container (fragment_host). */
  @NonNull public final FragmentContainerView fragmentHost;

  public MainNavBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull CustomBottomNavigationView bottomNav,
      @NonNull FragmentContainerView navHost) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.bottomNav = bottomNav;
    this.activityRoot = contentLayout;
    this.fragmentHost = navHost;
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so a non-null parent can still supply layout parameters. The root is then
    // added by hand, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException.
    ConstraintLayout root = (ConstraintLayout) rootView;
    CustomBottomNavigationView bottomNav = rootView.findViewById(R.id.bottom_nav);
    FragmentContainerView fragmentHost = rootView.findViewById(R.id.fragment_host);
    // Either child being absent throws. The message names the layout, not the missing id.
    if (bottomNav == null || fragmentHost == null) {
      throw new NullPointerException("Missing required view in activity_main");
    }
    // The root is passed twice, so rootLayout, contentLayout and activityRoot all hold one object.
    return new MainNavBinding(root, root, bottomNav, fragmentHost);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
