/*
 * Wraps the inflated epoxy_medium_banner_view layout and holds its root FrameLayout in both
 * fields; inflate builds the view and passes it to bind, which only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import life.dobby.kimchi.R;

/**
 * Binding for epoxy_medium_banner_view: the root frame is also the container the ad view goes
 * into.
 */
public final class EpoxyMediumBannerViewBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final FrameLayout adViewContainer;

  public EpoxyMediumBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyMediumBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach set to false gives the root layout params from the
    // parent. The root is then added by hand when attachToParent is set, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.epoxy_medium_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyMediumBannerViewBinding bind(@NonNull View rootView) {
    // The root itself carries the ad_view_container id.
    FrameLayout container = (FrameLayout) rootView;
    // Both fields point to the same object, and a root that is not a FrameLayout makes bind throw
    // ClassCastException.
    return new EpoxyMediumBannerViewBinding(container, container);
  }
}
