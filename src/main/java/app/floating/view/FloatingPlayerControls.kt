/*
 * Builds the on-screen controls for a floating video player and keeps their visibility, icons,
 * sizes and time displays in step with four pieces of state: view state, window size, playback
 * state and metadata. Each state setter ignores equal values and otherwise posts a coalesced
 * refresh, so a burst of changes leads to one updateControls pass on the next turn of the view's
 * message queue. Time-only changes post a lighter task that refreshes just the seek bars. Button
 * clicks are forwarded to the optional observer, and their meaning depends on the playback state
 * and window size at the moment of the click.
 */
package app.floating.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerPlaybackState
import app.player.state.VideoPlayerTimeState
import app.ui.binding.LayoutFloatingPlayerControlFloatingBinding
import app.video.renderer.state.PlayerSize
import app.video.renderer.state.WindowMode
import life.dobby.kimchi.R
import life.dobby.kimchi.widgets.FixedImageButton
import timber.log.Timber
import kotlin.math.roundToInt

class FloatingPlayerControls(context: Context) : FrameLayout(context) {

	/**
	 * Inflated with attachToRoot true, so the layout's views are children of this FrameLayout.
	 */
	@JvmField
	internal val binding: LayoutFloatingPlayerControlFloatingBinding =
		LayoutFloatingPlayerControlFloatingBinding.inflate(LayoutInflater.from(context), this, true)
	var observer: FloatingViewListener? = null

	/**
	 * Normal sizes are used in pip mode and the large sizes in every other window mode; see
	 * applyButtonLayout.
	 */
	private val normalWidth: Int = resources.getDimensionPixelSize(R.dimen.floating_player_button_width)
	private val normalHeight: Int = resources.getDimensionPixelSize(R.dimen.floating_player_button_height)
	private val largeWidth: Int = resources.getDimensionPixelSize(R.dimen.floating_player_button_width_large)
	private val largeHeight: Int = resources.getDimensionPixelSize(R.dimen.floating_player_button_height_large)
	/**
	 * Starts false, so when the first updateControls runs in a non-pip mode it enlarges the
	 * buttons; in pip mode nothing is resized.
	 */
	private var isLarge: Boolean = false

	// One dp in pixels, added to the padding of large buttons
	private val oneDpInPixels = lazy {
		// Uses the system display metrics, not this view's; for example, a density of 2.75 gives
		// 2.75 px, which rounds to 3.
		val displayMetrics = Resources.getSystem().displayMetrics
		val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, displayMetrics)
		dp.roundToInt()
	}

	var viewState: FloatingPlayerViewState = FloatingPlayerViewState()
		set(value) {
			if (field == value) return
			field = value
			requestUpdate()
		}

	/**
	 * A single Runnable instance, so removeCallbacks in requestUpdate can cancel an update that is
	 * still pending.
	 */
	private val updateControlsTask = Runnable { updateControls() }
	private var gradientVisible: Boolean = true
	/**
	 * Captured once so the gradient can be put back after it has been cleared to null.
	 */
	private val gradientBackground: Drawable? = binding.root.background
	/**
	 * The original paddings are taken from the inflated layout, so the extra large-mode padding is
	 * always added to the base value and never builds up over repeated switches.
	 */
	private val settingsPadding = binding.settingsButton.paddingStart
	private val pipSizePadding = binding.pipSizeButton.paddingStart
	private val fullscreenPadding = binding.fullscreenButton.paddingStart
	private val unfoldPadding = binding.unfoldButton.paddingStart
	private val openAppPadding = binding.openAppButton.paddingStart

	/**
	 * Removing before posting keeps at most one pending update. Several setter calls within one
	 * frame therefore cause a single updateControls.
	 */
	fun requestUpdate() {
		removeCallbacks(updateControlsTask)
		post(updateControlsTask)
	}

	var windowSize: PlayerSize = PlayerSize.Normal
		set(value) {
			if (field == value) return
			field = value
			requestUpdate()
		}

	var playbackState: VideoPlayerPlaybackState = VideoPlayerPlaybackState()
		set(value) {
			if (field == value) return
			field = value
			requestUpdate()
		}

	var timeState: VideoPlayerTimeState = VideoPlayerTimeState()
		set(value) {
			if (field == value) return
			field = value
			// Only the time views change here, so the full control update is skipped.
			this.removeCallbacks(this.updateTimeTask)
			this.post(this.updateTimeTask)
		}

	var metadataState: VideoPlayerMetadataState = VideoPlayerMetadataState()
		set(value) {
			if (field == value) return
			field = value
			requestUpdate()
			// The seek bar maximum and duration label come from metadata, so the time views are
			// refreshed too.
			this.removeCallbacks(this.updateTimeTask)
			this.post(this.updateTimeTask)
		}

	private val updateTimeTask = Runnable {
		updateTimeViews(timeState, metadataState)
	}

	/**
	 * Every visibility is recomputed from the current state on each call, so the result does not
	 * depend on the order in which the setters were called.
	 */
	private fun updateControls() {
		val windowMode = viewState.windowMode

		val gradientVisible = !playbackState.isError &&
				!playbackState.isUnavailable

		if (this.gradientVisible != gradientVisible) {
			Timber.d("renderBackground: shouldGradientBeVisible: $gradientVisible")
			// The background is only touched when the wanted state differs from the cached flag,
			// which avoids resetting the drawable on every pass.
			binding.root.background = if (gradientVisible) gradientBackground else null
			this.gradientVisible = gradientVisible
		}

		val controlsVisible = !playbackState.isError &&
				!playbackState.isEnded &&
				!playbackState.isUnavailable && !viewState.isHidden

		// INVISIBLE keeps the play button's space in the layout while it is preparing or hidden,
		// whereas the skip buttons below use GONE and free their space.
		binding.playPauseButton.visibility = when {
			!controlsVisible -> View.INVISIBLE
			playbackState.isPreparing -> View.INVISIBLE
			else -> View.VISIBLE
		}

		val skipVisibility: Boolean = controlsVisible
				&& metadataState.hasMultipleVideos
				&& !windowSize.isTiny

		binding.skipNextButton.visibility = when {
			skipVisibility -> View.VISIBLE
			else -> View.GONE
		}

		binding.skipPrevButton.visibility = when {
			skipVisibility -> View.VISIBLE
			else -> View.GONE
		}

		// The alpha and icon are only updated while the controls are shown; hidden controls keep
		// their last values.
		if (controlsVisible) {
			val isPip = windowMode.isPip
			val alpha = if (isPip) 0.7f else 1.0f
			binding.playPauseButton.alpha = alpha
			binding.skipNextButton.alpha = alpha
			binding.skipPrevButton.alpha = alpha

			binding.playPauseButton.setImageResource(
				if (playbackState.isPlaying) R.drawable.ix_pause else R.drawable.ix_play
			)
		}

		binding.pipSizeButton.visibility = when {
			windowMode.isPip -> View.VISIBLE
			else -> View.GONE
		}
		binding.pipSizeButton.setImageResource(
			if (windowSize.isCompact) {
				R.drawable.ix_expand_screen
			} else {
				R.drawable.ix_collapse_screen
			}
		)
		binding.fullscreenButton.visibility = when {
			viewState.isHidden -> View.GONE
			else -> View.VISIBLE
		}
		binding.fullscreenButton.setImageResource(
			when (windowMode) {
				WindowMode.Fullscreen -> R.drawable.ix_fullscreen_exit
				else -> R.drawable.ix_fullscreen
			}
		)
		binding.closeButton.visibility = when {
			viewState.isHidden -> View.GONE
			windowMode == WindowMode.Activity || windowMode == WindowMode.Fullscreen -> View.GONE
			else -> View.VISIBLE
		}

		val hideBecausePipIsTiny = windowMode.isPip && windowSize.isTiny
		val hideBecausePipIsCompact = windowMode.isPip && windowSize.isCompact
		binding.settingsButton.visibility = when {
			viewState.isHidden -> View.GONE
			hideBecausePipIsTiny -> View.GONE
			else -> View.VISIBLE
		}
		// This flag gates both the YouTube button and the unfold button.
		val youtubeEnabled = metadataState.`currentVideoEnabled$delegate`.value as Boolean
		binding.youtubeButton.visibility = when {
			viewState.isHidden -> View.GONE
			hideBecausePipIsCompact -> View.GONE
			!youtubeEnabled -> View.GONE
			else -> View.VISIBLE
		}

		binding.unfoldButton.visibility = when {
			viewState.isHidden -> View.GONE
			!youtubeEnabled -> View.GONE
			!metadataState.hasMultipleVideos -> View.GONE
			windowMode.isPip || windowMode == WindowMode.Sticky -> View.VISIBLE
			else -> View.GONE
		}

		binding.openAppButton.visibility = when {
			viewState.isHidden -> View.GONE
			viewState.isInteracting -> View.GONE
			windowMode == WindowMode.Activity || windowMode == WindowMode.Fullscreen -> View.GONE
			else -> View.VISIBLE
		}

		// Both seek bars are hidden in error or unavailable states. Between them, the compact pip
		// case swaps the full seek bar for the mini one.
		val hideBecausePlayerIsInvalid = playbackState.isError || playbackState.isUnavailable

		binding.seekBar.visibility = when {
			viewState.isHidden -> View.GONE
			hideBecausePlayerIsInvalid -> View.GONE
			hideBecausePipIsCompact -> View.GONE
			else -> View.VISIBLE
		}

		binding.miniSeekBar.visibility = when {
			viewState.isHidden -> View.GONE
			hideBecausePlayerIsInvalid -> View.GONE
			hideBecausePipIsCompact -> View.VISIBLE
			else -> View.GONE
		}

		// Runs after the seek bar visibilities are set, because updateTimeViews only fills bars
		// that are VISIBLE.
		updateTimeViews(timeState, metadataState)

		// Only the settings, pip-size, fullscreen, unfold and open-app buttons are resized; the
		// play, skip, close and YouTube buttons keep their layout sizes.
		val newIsLarge = !windowMode.isPip
		if (newIsLarge != isLarge) {
			isLarge = newIsLarge
			applyButtonLayout(binding.settingsButton, isLarge, settingsPadding)
			applyButtonLayout(binding.pipSizeButton, isLarge, pipSizePadding)
			applyButtonLayout(binding.fullscreenButton, isLarge, fullscreenPadding)
			applyButtonLayout(binding.unfoldButton, isLarge, unfoldPadding)
			applyButtonLayout(binding.openAppButton, isLarge, openAppPadding)
		}
	}

	/**
	 * Relies on the visibilities set by the last updateControls; a time update that arrives first
	 * only fills the bars that are already visible.
	 */
	private fun updateTimeViews(timeState: VideoPlayerTimeState, metadataState: VideoPlayerMetadataState) {
		val seekBar = binding.seekBar
		val progressBar = binding.miniSeekBar

		if (seekBar.visibility == View.VISIBLE) {
			// The library's seek bar has no setters for time and duration: its inner SeekBar and
			// labels are driven directly (seconds, as the YouTube player reports them).
			seekBar.seekBar.max = metadataState.duration.toInt()
			seekBar.seekBar.progress = timeState.timePosition.toInt()
			seekBar.videoCurrentTimeTextView.text = formatTime(timeState.timePosition)
			seekBar.videoDurationTextView.text = formatTime(metadataState.duration)
		}

		if (progressBar.visibility == View.VISIBLE) {
			val duration = metadataState.duration
			val position = timeState.timePosition
			// Written as negations so that NaN also falls into the fallback. A duration of 0 or a
			// position of -1 gives an empty bar with a max of 100.
			if (!(duration > 0) || !(position >= 0)) {
				progressBar.max = 100
				progressBar.progress = 0
				return
			}
			// Rounds to whole seconds; for example, a duration of 212.6 and a position of 45.4
			// give a max of 213 and a progress of 45.
			progressBar.max = duration.roundToInt()
			progressBar.progress = position.roundToInt()
		}
	}

	private fun formatTime(seconds: Float): String {
		// An unknown duration (-1) shows as 0:00, as on the player screen.
		val total = seconds.toInt().coerceAtLeast(0)
		// For example, 125.7 seconds truncates to 125 and shows as "2:05"; minutes are not wrapped
		// into hours, so 3725 seconds shows as "62:05".
		return "%d:%02d".format(total / 60, total % 60)
	}

	private fun getExtraPadding(): Int {
		return oneDpInPixels.value
	}

	/**
	 * Writes the layout params back so the view requests a new layout. The same padding is applied
	 * on all four sides.
	 */
	private fun applyButtonLayout(view: View, makeLarge: Boolean, defaultPadding: Int) {
		view.layoutParams.run {
			width = if (makeLarge) largeWidth else normalWidth
			height = if (makeLarge) largeHeight else normalHeight
			view.layoutParams = this
		}
		val horizontalPadding = if (makeLarge) defaultPadding + getExtraPadding() else defaultPadding
		view.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding)
	}

	/**
	 * The settings button, which is otherwise reachable only through the internal binding.
	 */
	fun getMenuAnchor(): FixedImageButton {
		return binding.settingsButton
	}

	init {
		// Play / pause: pauses while playing, plays otherwise.
		binding.playPauseButton.setOnClickListener {
			// Reads the playback state at click time, so the action matches the current icon.
			// Clicks do nothing while no observer is set.
			if (playbackState.isPlaying) observer?.onPauseClick(it) else observer?.onPlayClick(it)
		}
		binding.skipNextButton.setOnClickListener { observer?.onNextClick(it) }
		binding.skipPrevButton.setOnClickListener { observer?.onPreviousClick(it) }
		binding.closeButton.setOnClickListener { observer?.onCloseClick(it) }
		binding.settingsButton.setOnClickListener { observer?.onSettingsClick(it) }
		binding.pipSizeButton.setOnClickListener {
			if (windowSize.isCompact) observer?.onExpandClick(it) else observer?.onCollapseClick(it)
		}
		binding.fullscreenButton.setOnClickListener { observer?.onFullscreenClick(it) }
		binding.unfoldButton.setOnClickListener { observer?.onUnfoldClick(it) }
		binding.youtubeButton.setOnClickListener { observer?.onOpenYoutubeClick(it, false) }
		binding.openAppButton.setOnClickListener { observer?.onOpenAppClick(it) }

		binding.seekBar.youtubePlayerSeekBarListener = SeekBarListener(this)
		// Runs synchronously once, so the first frame already reflects the default states without
		// waiting for a posted update.
		updateControls()
	}
}
