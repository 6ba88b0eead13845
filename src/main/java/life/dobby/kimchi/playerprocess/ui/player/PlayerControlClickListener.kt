package life.dobby.kimchi.playerprocess.ui.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.airbnb.mvrx.withState
import life.dobby.kimchi.playerprocess.ui.playlistdialog.PlaylistDialogFragment
import player.viewmodel.PermissionResultHandler
import player.viewmodel.PlayerPositionSaver

/**
 * The player screen's top and bottom bar buttons, one class for the five: 0 YouTube (open the video
 * in the YouTube app at the current time, then pause), 1 playlist, 2 orientation, 3 floating window
 * (PiP), 4 close.
 */
internal class PlayerControlClickListener(
    private val id: Int,
    private val activity: PlayerActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> withState(activity.viewModel) { PlayerPositionSaver(activity).invoke(it) }
            1 -> PlaylistDialogFragment().show(activity.supportFragmentManager, "playlist")
            2 -> activity.requestedOrientation =
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            // With the overlay permission, finishing hands the video to the floating window
            // (onPause); without it the permission is asked first.
            3 -> if (activity.overlayHelper.hasPermission()) {
                activity.finish()
            } else {
                val handler = PermissionResultHandler(activity, false)
                activity.overlayHelper.requestPermission { granted -> handler.invoke(granted) }
            }
            4 -> {
                activity.closeRequested = true
                activity.finish()
            }
        }
    }
}
