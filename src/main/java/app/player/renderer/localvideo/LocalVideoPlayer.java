package app.player.renderer.localvideo;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import s.g.a.b.n0;

public final class LocalVideoPlayer extends n0 {
    public LocalVideoPlayer(Context context) {
        super(context);
        // The null check comes after super(context) because Java requires the superclass
        // constructor call first.
        Intrinsics.checkNotNullParameter(context, "context");
        this.b = 1;
    }
}
