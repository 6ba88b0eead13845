/*
 * A Binder that only carries the VideoPlayerService, so a bound client can read the service from
 * it.
 */
package app.floating.service;

import android.os.Binder;

import life.dobby.kimchi.playerprocess.android.VideoPlayerService;

public final class ServiceBinder extends Binder {
	public final VideoPlayerService service;

	public ServiceBinder(VideoPlayerService videoPlayerService) {
		this.service = videoPlayerService;
	}
}
