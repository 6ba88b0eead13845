/*
 * Epoxy model view for one playlist row: its layout is inflated once into a binding, and Epoxy
 * pushes the title, the thumbnail URL, the selection state and a click callback through the
 * setters. Clicks on the container call whatever onClick holds at that moment.
 */
package app.playlist.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.EpoxyPlaylistItemViewBinding
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import life.dobby.kimchi.R

@ModelView
class PlaylistItemView
constructor(context: Context) : FrameLayout(context) {

  // The layout is inflated with attachToRoot false and added by hand, so the binding is made from
  // the inflated child rather than from this FrameLayout.
  private val binding: EpoxyPlaylistItemViewBinding =
      LayoutInflater.from(context)
          .inflate(R.layout.epoxy_playlist_item_view, this, false)
          .apply { addView(this) }
          .let(EpoxyPlaylistItemViewBinding::bind)
          .apply {
            // add click listener
            containerView.setOnClickListener { onClick?.invoke() }
          }

  // ---------- public API ----------
  var onClick: (() -> Unit)? = null
    @CallbackProp set

  override fun setSelected(value: Boolean) {
    super.setSelected(value)
    binding.containerView.isSelected = value
  }

  @TextProp
  fun setTitle(title: CharSequence) {
    binding.titleTextView.text = title
  }

  @ModelProp(ModelProp.Option.DoNotHash)
  fun setThumbnailUrl(url: String?) {
    if (url != null) {
      val request =
          Glide.with(context.applicationContext)
              .load(url)
              .transition(DrawableTransitionOptions.withCrossFade())
      request.into(binding.thumbnailView)
    } else {
      // A null URL clears the view's image, so a recycled row does not keep an earlier thumbnail.
      Glide.with(context.applicationContext).clear(binding.thumbnailView)
    }
  }
}
