/*
 * Supplies an in-memory PlaylistRepository. Playlists live in an insertion-ordered map guarded by
 * the instance's monitor. The playlist touched last is the target of the argument-less delete and
 * rename. A BehaviorSubject emits Unit after each add, each delete and each successful rename, so
 * observers re-read through getPlaylists.
 */
package app.di;

import app.domain.usecase.playlist.PlaylistRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the PlaylistRepository single. The tree has no stored playlists, so the repository keeps
 * them in memory for the life of the process.
 */
public final class PlaylistRepositoryFactory extends Lambda implements Function2 {
    public static final PlaylistRepositoryFactory INSTANCE = new PlaylistRepositoryFactory();

    public PlaylistRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new InMemoryPlaylistRepository();
    }

    /**
     * Playlists by uri, each an ordered list of video uris. The interface names no playlist for
     * delete and rename, so those act on the playlist changed last. Every change emits on
     * observePlaylists().
     */
    static final class InMemoryPlaylistRepository implements PlaylistRepository {
        private final Map<String, List<String>> playlists = new LinkedHashMap<>();
        /**
         * Seeded with Unit, so each new subscriber gets one emission at once and can load the
         * current list without waiting for a change.
         */
        private final BehaviorSubject<Unit> changes = BehaviorSubject.createDefault(Unit.INSTANCE);
        private String lastPlaylist;

        @Override
        public synchronized Object getPlaylists(Continuation<? super List<String>> continuation) {
            // A snapshot copy in insertion order, returned without suspending.
            return new ArrayList<>(playlists.keySet());
        }

        @Override
        public Object deletePlaylist(Continuation<? super Unit> continuation) {
            synchronized (this) {
                // With no remembered playlist this removes nothing but still emits below; clearing
                // it means a second delete removes nothing.
                if (lastPlaylist != null) playlists.remove(lastPlaylist);
                lastPlaylist = null;
            }
            changes.onNext(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        @Override
        public Object renamePlaylist(String newTitle, Continuation<? super Unit> continuation) {
            synchronized (this) {
                // No change and no emission when nothing is remembered, the name is unchanged, or
                // the name is already taken, so no other playlist's list is overwritten.
                if (lastPlaylist == null || lastPlaylist.equals(newTitle) || playlists.containsKey(newTitle)) return Unit.INSTANCE;
                List<String> videos = playlists.remove(lastPlaylist);
                // The renamed entry moves to the end of the order: keys [a, b] with a remembered,
                // renamed to c, become [b, c].
                playlists.put(newTitle, videos);
                lastPlaylist = newTitle;
            }
            changes.onNext(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        @Override
        public Object addVideoToPlaylist(String playlistUri, String videoUri, Continuation<? super Unit> continuation) {
            synchronized (this) {
                List<String> videos = playlists.get(playlistUri);
                if (videos == null) {
                    videos = new ArrayList<>();
                    playlists.put(playlistUri, videos);
                }
                // Appends without a duplicate check, so adding the same video twice lists it
                // twice.
                videos.add(videoUri);
                lastPlaylist = playlistUri;
            }
            // Emitted after leaving the lock, so observers run without holding this repository's
            // monitor.
            changes.onNext(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        @Override
        public Observable<Unit> observePlaylists() {
            return changes;
        }
    }
}
