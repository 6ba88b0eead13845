/*
 * Builds ExoPlayer's default renderers with extension renderers switched on, which
 * DefaultRenderersFactory then adds alongside, and ranks below, its built-in ones.
 */
package app.player.renderer.localvideo;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.DefaultRenderersFactory;

public final class LocalVideoPlayer extends DefaultRenderersFactory {
    public LocalVideoPlayer(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setExtensionRendererMode(EXTENSION_RENDERER_MODE_ON);
    }
}
