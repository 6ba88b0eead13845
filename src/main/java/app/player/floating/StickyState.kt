/*
 * Runs the sticky presentation of the floating player as one state of a state machine that is
 * switched through context.changeState. onAttached wires the motion, back and playlist callbacks
 * and sizes the video frame from the screen width. onEnter moves the shared player view into the
 * sticky container and hooks its idle and hidden callbacks, and onExit removes those hooks. A
 * main-thread handler runs an inactivity timer; if it expires while this state is still current,
 * the state switches to PIP.
 */
package app.player.floating

import timber.log.Timber
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import app.floating.state.FloatingStateBase
import app.floating.state.FloatingStateType
import app.remoteconfig.AnalyticsConfig
import app.video.renderer.state.WindowMode
import kotlinx.coroutines.cancel
import life.dobby.kimchi.R

class StickyState(
    private val stickyContainer: StickyPlayerView
) : FloatingStateBase() {

    private val handler = Handler(Looper.getMainLooper())
    private val idleRunnable = Runnable {
        // The check skips the switch when another state became current before the timer fired.
        if (context.state == this) {
            Timber.d("Force-closing sticky container")
            context.changeState(FloatingStateType.PIP)
        }
    }

    fun resetIdleTimer() {
        // Removing the pending callback first makes each call restart the countdown, so the switch
        // happens 400 ms after the latest reset rather than after the first one.
        handler.removeCallbacks(idleRunnable)
        handler.postDelayed(idleRunnable, 400)

        stickyContainer.stickyViewBinding.rootMotion.transitionToState(R.id.idle)
    }

    override fun onAttached() {
        stickyContainer.stickyViewBinding.rootMotion.onBackPressedCallback = HideCallbackInvoker(stickyContainer)
        stickyContainer.stickyViewBinding.rootMotion.setTransitionListener(StickyMotionListener(stickyContainer))

        stickyContainer.detailsView.playlistView.onItemClick = PlaylistItemClickListener(stickyContainer)

        // Height per unit of width for a 16:9 player
        val ratio = 0.5625f
        val size = Point()
        stickyContainer.windowManager.defaultDisplay.getSize(size)
        // For a display 1080 px wide this gives 1080 × 0.5625 = 607.5, which toInt truncates to
        // 607 px.
        val dialogHeight = (size.x * ratio).toInt()

        val frame = stickyContainer.stickyViewBinding.bottomFrame
        val details = stickyContainer.stickyViewBinding.infoLayout
        frame.layoutParams = (frame.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.height = dialogHeight
        }
        // Top padding of the same height pushes the details content down by the height of the
        // video frame.
        details.setPadding(0, dialogHeight, 0, 0)
    }

    override fun onEnter() {
        if (AnalyticsConfig.enabled) {
            AnalyticsConfig.firebaseAnalytics?.logEvent("player_sticky_state", null)
        }
        context.run {
            val bind = playerBinder()
            val content = playerView()

            // The player view is attached to its binder before it is placed in the sticky
            // container and switched to sticky window mode.
            bind.attachView(content)
            stickyContainer.setStickyContent(content)

            stickyContainer.onIdle = {
                context.changeState(FloatingStateType.PIP)
            }

            stickyContainer.onHidden = {
                resetIdleTimer()
            }

            content.setScreenMode(WindowMode.Sticky)
        }
    }

    override fun onExit() {
        // Clearing all pending messages stops a queued idle timeout from firing after this state
        // is left.
        handler.removeCallbacksAndMessages(null)

        stickyContainer.onIdle = null
        stickyContainer.onHidden = null
        stickyContainer.setStickyContent(null)
    }

    override fun onDestroy() {
        stickyContainer.run {
            // Cancelling the container's coroutine scope also stops work launched in it, and any
            // pending playlist model build is cancelled too.
            layoutJob?.cancel()
            layoutJob = null
            coroutineScope.cancel()

            setStickyContent(null)

            detailsView.playlistView.epoxyController.cancelPendingModelBuild()
        }
    }

    override fun onIdleRequested() {
        context.changeState(FloatingStateType.Idle)
    }

    override fun onUserActivity() {
        resetIdleTimer()
    }

    override fun onTap() {
        resetIdleTimer()
    }

    // Home or "open app": the overlay collapses as on Back.
    override fun onDismiss() {
        resetIdleTimer()
    }

}
