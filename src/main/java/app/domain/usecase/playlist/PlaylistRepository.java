/*
 * Playlist storage contract in which each method taking a Continuation is a Kotlin suspend
 * function seen from Java, returning either its result or a suspension marker. observePlaylists
 * emits Unit signals through an RxJava Observable.
 */
package app.domain.usecase.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlaylistRepository {

    Object getPlaylists(Continuation<? super java.util.List<String>> continuation);

    Object deletePlaylist(Continuation<? super kotlin.Unit> continuation);

    Object renamePlaylist(String newTitle, Continuation<? super kotlin.Unit> continuation);

    Object addVideoToPlaylist(String playlistUri, String videoUri,
        Continuation<? super kotlin.Unit> continuation);

    io.reactivex.Observable<Unit> observePlaylists();
}
