package player.viewmodel;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.common.tools.Analytics;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;
import life.dobby.kimchi.playerprocess.ui.player.PlayerSystemControlFeature;

/**
 * Routes gestures to the view model; lock state and the current control mode decide which
 * adjustments may run.
 */
public final class PlayerSystemControlListener implements PlayerSystemControlFeature.SystemControlListener {
	public final PlayerActivity activity;

	public PlayerSystemControlListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVolumeChanged(float percent) {
		activity.getViewModel().setSystemControlState(SystemControlMode.Volume, percent);
	}

	@Override
	public void onVolumeScrollStart() {
		// Only the start of a scroll is logged; the level itself goes through onVolumeChanged.
		if (Analytics.enabled) {
			FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
			if (firebaseAnalytics != null) {
				firebaseAnalytics.a_4.d(null, "player_activity_set_volume", null, false, true, null);
			}
		}
	}

	@Override
	public void onBrightnessChanged(float percent) {
		activity.getViewModel().setSystemControlState(SystemControlMode.Brightness, percent);
	}

	@Override
	public void onSingleTap() {
		s.b.b.c viewModel = activity.getViewModel();
		viewModel.j(SingleTapReducer.INSTANCE);
	}

	@Override
	public void onBrightnessReset(float percent) {
		// A reset reports through the same path as a change.
		activity.getViewModel().setSystemControlState(SystemControlMode.Brightness, percent);
	}

	@Override
	public boolean canStartBrightnessScroll() {
		// Brightness scrolling may begin only while the mode is Brightness.
		return a0.t.h.c0(activity.getViewModel(), BrightnessModePredicate.INSTANCE).booleanValue();
	}

	@Override
	public void onVolumeReset(float percent) {
		activity.getViewModel().setSystemControlState(SystemControlMode.Volume, percent);
	}

	@Override
	public boolean canAdjustBrightness() {
		return a0.t.h.c0(activity.getViewModel(), UnlockedPredicate.INSTANCE).booleanValue();
	}

	@Override
	public boolean canAdjustVolume() {
		// Volume adjustment is allowed only while unlocked.
		return a0.t.h.c0(activity.getViewModel(), NotLockedPredicate.INSTANCE).booleanValue();
	}

	@Override
	public void onDoubleTapLeft() {
		// Double taps do nothing while locked.
		if (!a0.t.h.c0(activity.getViewModel(), LockedPredicate.INSTANCE).booleanValue()) {
			PlayerViewModel vm = this.activity.getViewModel();
			// Negated to seek backward; for example, a value of 10 seeks by -10.
			vm.seek(-vm.globalPrefs.doubleTapRewind());
		}
	}

	@Override
	public void onDoubleTapRight() {
		if (!a0.t.h.c0(activity.getViewModel(), LockedCheckPredicate.INSTANCE).booleanValue()) {
			PlayerViewModel vm = this.activity.getViewModel();
			// Seeking forward reuses doubleTapRewind, so both directions move the same distance.
			vm.seek(vm.globalPrefs.doubleTapRewind());
		}
	}

	@Override
	public void onBrightnessScrollStart() {
		if (Analytics.enabled) {
			FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
			if (firebaseAnalytics != null) {
				firebaseAnalytics.a_4.d(null, "player_activity_set_brightness", null, false, true, null);
			}
		}
	}

	@Override
	public boolean canStartVolumeScroll() {
		return a0.t.h.c0(activity.getViewModel(), VolumeModePredicate.INSTANCE).booleanValue();
	}
}
