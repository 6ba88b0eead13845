/*
 * Single-button view that calls onClick, if set, when its explore button is tapped.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.remoteconfig.RemoteConfig
import life.dobby.kimchi.R

class ExploreYouTubeButtonView(context: Context) : FrameLayout(context) {
    var onClick: (() -> Unit)? = null

    init {
        // The remote-config flag youTubeBtnFill picks one of two layouts at construction, and both
        // must contain explore_button.
        View.inflate(context, if (RemoteConfig.youTubeBtnFill.value) R.layout.epoxy_explore_youtube_button_view_2 else R.layout.epoxy_explore_youtube_button_view, this)

        findViewById<View>(R.id.explore_button).setOnClickListener { onClick?.invoke() }
    }
}
