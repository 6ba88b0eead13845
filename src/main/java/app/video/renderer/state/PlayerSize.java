/*
 * Three player sizes; Small and Tiny both count as compact, Normal does not.
 */
package app.video.renderer.state;

public enum PlayerSize {
  Normal,
  Small,
  Tiny;

  public final boolean isCompact() {
    return (this == Small) || isTiny();
  }

  public final boolean isTiny() {
    return this == Tiny;
  }
}
