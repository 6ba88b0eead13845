package app.main.core.player.playlist.items;

import app.playlist.view.PlaylistItemViewModel;
import app.playlist.view.PlaylistItemViewModelBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Epoxy model of a playlist row under the name the playlist views import; the model itself is
 * app.playlist.view.PlaylistItemViewModel (its toString already says PlaylistItemViewModel_).
 */
public class PlaylistItemViewModel_ extends PlaylistItemViewModel {
    /** Same as onClick. */
    public PlaylistItemViewModelBuilder onClickListener(Function0<Unit> onClickListener) {
        return onClick(onClickListener);
    }
}
