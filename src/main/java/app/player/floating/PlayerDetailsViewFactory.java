/*
 * Lazy initializer for the sticky view's details panel. It builds a new PlayerDetailsView from the
 * owner's context, and the owner's lazy delegate runs it once and then reuses that view.
 */
package app.player.floating;

import player.details.PlayerDetailsView;

import kotlin.jvm.internal.Lambda;

public final class PlayerDetailsViewFactory extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    public final StickyPlayerView owner;

    public PlayerDetailsViewFactory(StickyPlayerView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return new PlayerDetailsView(owner.context);
    }
}
