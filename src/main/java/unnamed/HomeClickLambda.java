/*
 * Handles three home screen clicks on the captured HomeFragment. Id 0 opens the browser through
 * the host MainActivity. Id 1 shows a help dialog about local videos. Id 2 passes the view model's
 * state to a sort options action. Any other id throws NullPointerException.
 */
package unnamed;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.mvrx.StateContainerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;
import app.menu.DismissClickListener;
import app.home.SortOptionsAction;

import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.home.HomeFragment;
import life.dobby.kimchi.feats.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument click handler for home screen items, chosen by id. The callback must be the
 * HomeFragment whose list was built. Each branch logs its own event first, and only when analytics is
 * enabled and an instance exists.
 */
public final class HomeClickLambda extends Lambda<Unit> implements Function0<Unit> {
	public final int id;
	public final Object callback;

	public HomeClickLambda(int i, Object obj) {
		super(0);
		this.id = i;
		this.callback = obj;
	}

	@Override
	public final Unit invoke() {
		int i = this.id;
		if (i == 0) {
			if (AnalyticsConfig.enabled) {
				FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
				if (analytics != null) {
					analytics.logEvent("home_explore_youtube_click", null);
				}
			}
			FragmentActivity u = ((HomeFragment) this.callback).getActivity();
			// getActivity may return null. Null, or a host that is not a MainActivity, becomes
			// null here, so the click does nothing beyond logging its event.
			MainActivity mainActivity = (MainActivity) (!(u instanceof MainActivity) ? null : u);
			if (mainActivity != null) {
				mainActivity.openBrowser(null);
			}
			return Unit.INSTANCE;
		} else if (i == 1) {
			if (AnalyticsConfig.enabled) {
				FirebaseAnalytics analytics2 = AnalyticsConfig.firebaseAnalytics;
				if (analytics2 != null) {
					analytics2.logEvent("home_local_video_help_click", null);
				}
			}
			Fragment fragment = (HomeFragment) this.callback;
			// requireContext throws IllegalStateException when the fragment is not attached, so
			// this branch runs only while the fragment has a context.
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
			builder.setTitle(R.string.home_local_videos_help_title);
			builder.setMessage(R.string.home_local_videos_help_message);
			Dialog create = builder.setPositiveButton(R.string.general_close_btn, DismissClickListener.INSTANCE).create();
			// A null result from create fails this Kotlin check with NullPointerException before
			// show is called.
			Intrinsics.checkNotNullExpressionValue(create, "MaterialAlertDialogBuild…> }\n            .create()");
			create.show();
			return Unit.INSTANCE;
		} else if (i == 2) {
			if (AnalyticsConfig.enabled) {
				FirebaseAnalytics analytics3 = AnalyticsConfig.firebaseAnalytics;
				if (analytics3 != null) {
					analytics3.logEvent("home_sort_options_click", null);
				}
			}
			HomeFragment homeFragment = (HomeFragment) this.callback;
			// withState calls SortOptionsAction, which was built with this fragment, with the view
			// model's current state.
			StateContainerKt.withState(homeFragment.getViewModel(), new SortOptionsAction(homeFragment));
			return Unit.INSTANCE;
		} else {
			throw null;
		}
	}
}
