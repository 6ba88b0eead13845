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
  public final f isPreparing = b0.a.m.a.X1(new PlayingStateCheck(5, this));
  public final f isPlaying = b0.a.m.a.X1(new PlayingStateCheck(3, this));
  public final f isPaused = b0.a.m.a.X1(new PlayingStateCheck(2, this));
  public final f isEnded = b0.a.m.a.X1(new PlayingStateCheck(0, this));
  public final f isError = b0.a.m.a.X1(new PlayingStateCheck(1, this));
  public final f isUnavailable = b0.a.m.a.X1(new PlayingStateCheck(6, this));
  public final f isActive = b0.a.m.a.X1(new PlayingStateCheck(4, this));
}
