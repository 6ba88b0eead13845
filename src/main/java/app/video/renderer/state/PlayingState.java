package app.video.renderer.state;

import l.f;

public enum PlayingState {
  Preparing,
  Playing,
  Paused,
  Ended,
  Error,
  Unavailable;

  /**
   * Each number selects a case in PlayingStateCheck; isActive is true only for Playing or
   * Preparing.
   */
  public final f isPreparing = kotlin.LazyKt.lazy(new PlayingStateCheck(5, this));
  public final f isPlaying = kotlin.LazyKt.lazy(new PlayingStateCheck(3, this));
  public final f isPaused = kotlin.LazyKt.lazy(new PlayingStateCheck(2, this));
  public final f isEnded = kotlin.LazyKt.lazy(new PlayingStateCheck(0, this));
  public final f isError = kotlin.LazyKt.lazy(new PlayingStateCheck(1, this));
  public final f isUnavailable = kotlin.LazyKt.lazy(new PlayingStateCheck(6, this));
  public final f isActive = kotlin.LazyKt.lazy(new PlayingStateCheck(4, this));
}
