/*
 * Five window modes; isPip matches only PIP, not SystemPIP.
 */
package app.video.renderer.state;

public enum WindowMode {
  PIP,
  Sticky,
  SystemPIP,
  Activity,
  Fullscreen;

  public final boolean isPip() {
    return this == PIP;
  }
}
