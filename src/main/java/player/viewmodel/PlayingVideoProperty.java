/*
 * Kotlin property reference to PlayerState.playingVideo; get casts the receiver and returns the
 * result of getPlayingVideo, which may be null.
 */
package player.viewmodel;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class PlayingVideoProperty extends PropertyReference1Impl {
	public static final kotlin.reflect.KProperty1<PlayerState, life.dobby.kimchi.domain.models.PlayableVideo> INSTANCE = new PlayingVideoProperty();

	@Override
	public Object get(Object receiver) {
		return ((PlayerState) receiver).getPlayingVideo();
	}

	public PlayingVideoProperty() {
		super(PlayerState.class, "playingVideo", "getPlayingVideo()Llife/dobby/kimchi/domain/models/PlayableVideo;", 0);
	}
}
