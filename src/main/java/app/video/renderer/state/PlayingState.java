/*
 * Six playback states, each carrying seven lazy Boolean flags that PlayingStateCheck computes once
 * per constant on first read. The index handed to PlayingStateCheck selects the test, so each
 * delegate below must keep the index that matches its name.
 */
package app.video.renderer.state;

import kotlin.Lazy;

public enum PlayingState {
  Preparing,
  Playing,
  Paused,
  Ended,
  Error,
  Unavailable;

  public final Lazy<Boolean> isPreparing$delegate = kotlin.LazyKt.lazy(new PlayingStateCheck(5, this));
  public final Lazy<Boolean> isPlaying$delegate = kotlin.LazyKt.lazy(new PlayingStateCheck(3, this));
  public final Lazy<Boolean> isPaused$delegate = kotlin.LazyKt.lazy(new PlayingStateCheck(2, this));
  public final Lazy<Boolean> isEnded$delegate = kotlin.LazyKt.lazy(new PlayingStateCheck(0, this));
  public final Lazy<Boolean> isError$delegate = kotlin.LazyKt.lazy(new PlayingStateCheck(1, this));
  public final Lazy<Boolean> isUnavailable$delegate = kotlin.LazyKt.lazy(new PlayingStateCheck(6, this));
  /**
   * Active means Playing or Preparing. Its check reads isPlaying and isPreparing, so the first
   * call also resolves those two flags.
   */
  public final Lazy<Boolean> isActive$delegate = kotlin.LazyKt.lazy(new PlayingStateCheck(4, this));

  public final boolean isPreparing() {
    return isPreparing$delegate.getValue();
  }

  public final boolean isPlaying() {
    return isPlaying$delegate.getValue();
  }

  public final boolean isPaused() {
    return isPaused$delegate.getValue();
  }

  public final boolean isEnded() {
    return isEnded$delegate.getValue();
  }

  public final boolean isError() {
    return isError$delegate.getValue();
  }

  public final boolean isUnavailable() {
    return isUnavailable$delegate.getValue();
  }

  public final boolean isActive() {
    return isActive$delegate.getValue();
  }
}
