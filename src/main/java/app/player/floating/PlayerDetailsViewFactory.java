package app.player.floating;

import player.details.PlayerDetailsView;

import l.u.c.k;

/**
 * Factory for the details view, built with the sticky view's context.
 */
public final class PlayerDetailsViewFactory extends k implements l.u.b.a {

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
