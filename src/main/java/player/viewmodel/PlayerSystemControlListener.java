/*
 * Connects gesture callbacks from PlayerSystemControlFeature to the activity's PlayerViewModel.
 * Volume and brightness changes and resets store a percent under the matching SystemControlMode.
 * The can-queries read the current state with withState and the mode or lock predicates. Scroll
 * starts log an analytics event, double taps seek by the double-tap seek time from preferences,
 * and a single tap updates the state with PlayerFocusToggle.
 */
package player.viewmodel;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;
import life.dobby.kimchi.playerprocess.ui.player.PlayerSystemControlFeature;

public final class PlayerSystemControlListener implements PlayerSystemControlFeature.SystemControlListener {
	public final PlayerActivity activity;

	public PlayerSystemControlListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVolumeChanged(float percent) {
		// Resets and changes go through the same call, so both record the Volume mode with the new
		// percent.
		activity.getViewModel().setSystemControlState(SystemControlMode.Volume, percent);
	}

	@Override
	public void onVolumeScrollStart() {
		// An event is logged only when analytics is enabled and an instance exists; otherwise the
		// callback does nothing.
		if (AnalyticsConfig.enabled) {
			FirebaseAnalytics firebaseAnalytics = AnalyticsConfig.firebaseAnalytics;
			if (firebaseAnalytics != null) {
				firebaseAnalytics.logEvent("player_activity_set_volume", null);
			}
		}
	}

	@Override
	public void onBrightnessChanged(float percent) {
		activity.getViewModel().setSystemControlState(SystemControlMode.Brightness, percent);
	}

	@Override
	public void onSingleTap() {
		PlayerViewModel viewModel = activity.getViewModel();
		// The state change is left to PlayerFocusToggle.
		viewModel.updateState(PlayerFocusToggle.INSTANCE);
	}

	@Override
	public void onBrightnessReset(float percent) {
		activity.getViewModel().setSystemControlState(SystemControlMode.Brightness, percent);
	}

	@Override
	public boolean canStartBrightnessScroll() {
		// Returns true only when the current mode is already Brightness.
		return ((Boolean) com.airbnb.mvrx.StateContainerKt.withState(activity.getViewModel(), BrightnessModePredicate.INSTANCE)).booleanValue();
	}

	@Override
	public void onVolumeReset(float percent) {
		activity.getViewModel().setSystemControlState(SystemControlMode.Volume, percent);
	}

	@Override
	public boolean canAdjustBrightness() {
		// A locked player blocks brightness adjustment; the volume check below uses the same test.
		return ((Boolean) com.airbnb.mvrx.StateContainerKt.withState(activity.getViewModel(), NotLockedPredicate.INSTANCE)).booleanValue();
	}

	@Override
	public boolean canAdjustVolume() {
		return ((Boolean) com.airbnb.mvrx.StateContainerKt.withState(activity.getViewModel(), NotLockedPredicate.INSTANCE)).booleanValue();
	}

	@Override
	public void onDoubleTapLeft() {
		// When the LockStatePredicate result is true, the tap is ignored.
		if (!((Boolean) com.airbnb.mvrx.StateContainerKt.withState(activity.getViewModel(), LockStatePredicate.instance)).booleanValue()) {
			PlayerViewModel vm = this.activity.getViewModel();
			// Negating the preference seeks backward, so a setting of 10 calls seek(-10).
			vm.seek(-vm.globalPrefs.getDoubleTapSeekTime());
		}
	}

	@Override
	public void onDoubleTapRight() {
		if (!((Boolean) com.airbnb.mvrx.StateContainerKt.withState(activity.getViewModel(), LockStatePredicate.instance)).booleanValue()) {
			PlayerViewModel vm = this.activity.getViewModel();
			// Seeking forward reuses the double-tap seek time, so both directions move the same distance.
			vm.seek(vm.globalPrefs.getDoubleTapSeekTime());
		}
	}

	@Override
	public void onBrightnessScrollStart() {
		// Same gating as the volume event, with its own event name.
		if (AnalyticsConfig.enabled) {
			FirebaseAnalytics firebaseAnalytics = AnalyticsConfig.firebaseAnalytics;
			if (firebaseAnalytics != null) {
				firebaseAnalytics.logEvent("player_activity_set_brightness", null);
			}
		}
	}

	@Override
	public boolean canStartVolumeScroll() {
		// Returns true only when the current mode is already Volume.
		return ((Boolean) com.airbnb.mvrx.StateContainerKt.withState(activity.getViewModel(), VolumeModePredicate.INSTANCE)).booleanValue();
	}
}
