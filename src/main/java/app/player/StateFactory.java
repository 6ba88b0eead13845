/*
 * Stateless factory shared through INSTANCE; each invoke returns a new RendererHolder, so a caller
 * that needs a single holder must keep the first result.
 */
package app.player;

import app.player.renderer.state.RendererHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateFactory extends Lambda implements Function0 {
    public static final StateFactory INSTANCE;

    public StateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new RendererHolder();
    }

    static {
        StateFactory instance = new StateFactory();
        INSTANCE = instance;
    }

}
