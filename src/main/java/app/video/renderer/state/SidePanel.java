/*
 * Four side panel kinds, listed without fields or methods.
 */
package app.video.renderer.state;

public enum SidePanel {
    Subtitle,
    QualityLevels,
    Share,
    OpenChannel;
}
