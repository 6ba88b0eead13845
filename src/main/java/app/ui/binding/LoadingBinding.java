/*
 * Holds a loading layout's views: a LinearLayout root, a FrameLayout container, a progress bar and
 * a message text, all set by the constructor. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout container;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView messageText;

  /**
   * Each argument goes to the field of the same name, unchecked.
   */
  public LoadingBinding(
      @NonNull LinearLayout rootView,
      @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
