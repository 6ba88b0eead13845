/*
 * Grid cell for one watch-history entry. The constructor inflates the layout and gathers seven
 * child views into a binding, throwing if any is missing. It then connects the touch proxy and the
 * more button to nullable callbacks that are read at tap time. setHistory fills in the thumbnail,
 * duration, YouTube logo, playlist mark and title from a WatchHistory; a null history leaves
 * everything as it was.
 */
package app.epoxy.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.domain.models.PlaylistType
import app.ui.binding.EpoxyWatchHistoryGridItemViewBinding
import app.url.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlin.math.roundToInt
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.WatchHistory

class WatchHistoryGridItemView(context: Context) : FrameLayout(context) {
    private val binding: EpoxyWatchHistoryGridItemViewBinding
    /**
     * Lazy, so the dimension is looked up on the first thumbnail load and reused after that.
     */
    private val cornerRadius by lazy {
        resources.getDimensionPixelSize(life.dobby.kimchi.R.dimen.thumbnail_corner_radius)
    }

    var onClick: (() -> Unit)? = null
    var onMoreClick: ((View) -> Unit)? = null

    init {
        binding = LayoutInflater.from(context)
            .inflate(R.layout.epoxy_watch_history_grid_item_view, this, false)
            .apply {
                addView(this)
            }
            .run {
                // Builds the exception naming the missing view's resource name; each required
                // child lookup below uses it.
                fun missingView(id: Int) =
                    NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

                val durationView = findViewById<TextView>(R.id.duration_view)
                    ?: throw missingView(R.id.duration_view)
                val moreButton = findViewById<AppCompatImageView>(R.id.more_button)
                    ?: throw missingView(R.id.more_button)
                val playlistMarkView = findViewById<AppCompatImageView>(R.id.playlist_mark_view)
                    ?: throw missingView(R.id.playlist_mark_view)
                val thumbnailView = findViewById<AppCompatImageView>(R.id.thumbnail_view)
                    ?: throw missingView(R.id.thumbnail_view)
                val titleView = findViewById<TextView>(R.id.title_view)
                    ?: throw missingView(R.id.title_view)
                val touchProxy = findViewById<View>(R.id.touch_proxy)
                    ?: throw missingView(R.id.touch_proxy)
                val youtubeLogoView = findViewById<AppCompatImageView>(R.id.youtube_logo_view)
                    ?: throw missingView(R.id.youtube_logo_view)
                // The layout's root must be a FrameLayout, or this cast throws.
                EpoxyWatchHistoryGridItemViewBinding(
                    this as FrameLayout,
                    durationView,
                    moreButton,
                    playlistMarkView,
                    thumbnailView,
                    titleView,
                    touchProxy,
                    youtubeLogoView
                )
            }
            .apply {
                touchProxy.setOnClickListener { onClick?.invoke() }
                // Passes the tapped button view on to the callback.
                moreButton.setOnClickListener { onMoreClick?.invoke(it) }
            }
    }

    /**
     * A null history returns without changing anything, so content from an earlier bind stays on
     * screen.
     */
    fun setHistory(history: WatchHistory?) {
        history?.run {
            with(context) {
                // Uses the application context, so the load follows the application's lifecycle
                // rather than the Activity's.
                val glide = Glide.with(applicationContext)
                if (thumbnailUrl == null) {
                    // Clearing cancels any pending load and empties the image, so a reused cell
                    // does not keep an old thumbnail.
                    glide.clear(binding.thumbnailView)

                } else if (thumbnailUrl.startsWith("content:")) {
                    // A content: URI is loaded the same way as any other URL: with a crossfade,
                    // center-cropped, then with corners rounded by cornerRadius.
                    glide
                        .load(thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(CenterCrop(), RoundedCorners(cornerRadius))
                        .into(binding.thumbnailView)

                } else {
                    glide
                        .load(thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(CenterCrop(), RoundedCorners(cornerRadius))
                        .into(binding.thumbnailView)
                }

                val isPlaylist = type == PlaylistType.YouTubePlaylist
                // Duration shows only when there is a duration and the entry is not a playlist; a
                // YouTubePlaylist that has a duration still hides it.
                val showDuration = durationMillis != null && !isPlaylist
                binding.durationView.visibility = if (showDuration) View.VISIBLE else View.GONE
                // The text is set even when hidden. For example, 90500 ms becomes 90.5 s and
                // rounds to 91 s before formatting, while a null duration clears the text.
                binding.durationView.text = durationMillis?.run { TimeUtils.formatDuration((this / 1000f).roundToInt()) }

                // Despite its name, this flag controls the YouTube logo, which shows for both
                // YouTube and YouTubePlaylist entries.
                val showSortButton = type == PlaylistType.YouTube || type == PlaylistType.YouTubePlaylist
                binding.youtubeLogoView.visibility = if (showSortButton) View.VISIBLE else View.GONE

                // The playlist mark shows only for YouTubePlaylist entries.
                binding.playlistMarkView.visibility = if (isPlaylist) View.VISIBLE else View.GONE

                // A null title falls back to the literal No title.
                binding.titleView.text = title ?: "No title"
            }
        }
    }
}
