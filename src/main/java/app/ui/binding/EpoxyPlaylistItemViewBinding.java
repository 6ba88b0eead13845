/*
 * Holds a playlist row's root FrameLayout together with its container, title and thumbnail views.
 * bind looks the three children up by id under the given root and passes them to the constructor,
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;

/**
 * Binding for epoxy_playlist_item_view, a row of the playlist (thumbnail and title).
 */
public final class EpoxyPlaylistItemViewBinding implements ViewBinding {

  @NonNull public final FrameLayout rootLayout;

  @NonNull public final LinearLayout containerView;

  @NonNull public final TextView titleTextView;

  @NonNull public final ImageView thumbnailView;

  public EpoxyPlaylistItemViewBinding(
      @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout containerView,
      @NonNull TextView titleTextView,
      @NonNull ImageView thumbnailView) {
    this.rootLayout = rootLayout;
    this.containerView = containerView;
    this.titleTextView = titleTextView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static EpoxyPlaylistItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error. Because id is set
    // before every lookup, after a break it holds the id of the view that was not found.
    missingId: {
      id = R.id.container_view;
      LinearLayout containerView = (LinearLayout) rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ImageView thumbnailView = (ImageView) rootView.findViewById(id);
      if (thumbnailView == null) {
        break missingId;
      }

      // Children are checked in the order container, title, thumbnail, so only the first missing
      // one is named. The root is cast to FrameLayout, which throws ClassCastException for any
      // other root type.
      return new EpoxyPlaylistItemViewBinding((FrameLayout) rootView, containerView, titleTextView, thumbnailView);
    }
    // getResourceName gives the id's full name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
