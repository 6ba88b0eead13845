/*
 * Player details panel. It inflates a layout with a playlist title and a content frame, binds
 * both, and fills the frame with a PlayerPlaylistView.
 */
package player.details

import android.view.ViewGroup
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FrameHeaderBinding
import android.view.LayoutInflater
import life.dobby.kimchi.R
import life.dobby.kimchi.playerprocess.ui.playerdetails.PlayerPlaylistView

class PlayerDetailsView(context: Context) : FrameLayout(context) {

    /**
     * Lazy, but still created during construction, because the binding initializer below adds it
     * to the content frame.
     */
    val playlistView by lazy {
        PlayerPlaylistView(context)
    }

    /**
     * Inflated without attaching and then added by hand. Construction throws if the root is not a
     * ConstraintLayout or if either child ID is missing.
     */
    private val binding = LayoutInflater.from(context).inflate(R.layout.layout_player_details_view, this, false)
        .apply {
            addView(this)
        }
        .run {
            val titleText = findViewById<TextView>(R.id.playlist_title_view)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.playlist_title_view))
            val contentFrame = findViewById<FrameLayout>(R.id.playlist_view_container)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.playlist_view_container))
            FrameHeaderBinding(
                this as ConstraintLayout,
                titleText,
                contentFrame
            )
        }
        .apply {
            // Added with MATCH_PARENT width and height, so the playlist fills the content frame.
            contentFrame.addView(playlistView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
}
