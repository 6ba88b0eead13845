/*
 * Holds a YouTubeRenderer and a LocalVideoRenderer in public fields, both starting null.
 */
package app.player.renderer.state;

import app.player.renderer.localvideo.LocalVideoRenderer;
import app.player.youtube.YouTubeRenderer;

public final class RendererHolder {
    public YouTubeRenderer renderer;

    public LocalVideoRenderer status;
}
