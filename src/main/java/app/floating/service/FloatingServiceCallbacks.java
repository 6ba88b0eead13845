/*
 * Connects the floating window controller's two requests to the video player service. A kill
 * request calls the service's killSelf. An open request starts PlayerActivity from the service,
 * passing the landscape flag along as an intent extra.
 */
package app.floating.service;

import android.content.Intent;

import app.floating.state.FloatingWindowController;

import life.dobby.kimchi.playerprocess.android.VideoPlayerService;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class FloatingServiceCallbacks implements FloatingWindowController.ControllerListener {
	public final VideoPlayerService service;

	public FloatingServiceCallbacks(VideoPlayerService videoPlayerService) {
		this.service = videoPlayerService;
	}

	@Override
	public void onKillRequested() {
		this.service.killSelf();
	}

	@Override
	public void onOpenPlayer(boolean landscape) {
		Intent intent = new Intent(this.service, PlayerActivity.class);
		// Starting an activity from a service, outside any activity context, needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The controller passes true only when the video's aspect ratio is above 1, so an unknown
		// ratio opens in portrait.
		intent.putExtra("landscape", landscape);
		this.service.startActivity(intent);
	}
}
