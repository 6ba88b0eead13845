/*
 * Holds the eight views of a watch-history card, all non-null: the root FrameLayout, the duration
 * and title texts, four image views and a plain touchProxy view. Nothing here looks views up; the
 * caller finds them and passes them to the constructor, and getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for epoxy_watch_history_grid_item_view, one recent video card. The constructor takes the
 * views in the order WatchHistoryGridItemView looks them up.
 */
public final class EpoxyWatchHistoryGridItemViewBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView durationView;
  @NonNull public final AppCompatImageView moreButton;
  @NonNull public final AppCompatImageView playlistMarkView;
  @NonNull public final AppCompatImageView thumbnailView;
  @NonNull public final TextView titleView;
  @NonNull public final View touchProxy;
  @NonNull public final AppCompatImageView youtubeLogoView;

  /**
   * Every parameter is positional and several share the type AppCompatImageView, so passing the
   * image views in another order still compiles but stores them under the wrong field names.
   */
  public EpoxyWatchHistoryGridItemViewBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView durationView,
      @NonNull AppCompatImageView moreButton,
      @NonNull AppCompatImageView playlistMarkView,
      @NonNull AppCompatImageView thumbnailView,
      @NonNull TextView titleView,
      @NonNull View touchProxy,
      @NonNull AppCompatImageView youtubeLogoView) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.moreButton = moreButton;
    this.playlistMarkView = playlistMarkView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.touchProxy = touchProxy;
    this.youtubeLogoView = youtubeLogoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
