package app.youtube.domain;

import app.domain.models.YouTubeVideo;

import kotlin.coroutines.Continuation;

import s.g.d.s_2;

/**
 * Kotlin suspending calls, so each return is either the result or the suspension marker.
 */
public interface PlaylistScraper {

    Object scrapePlaylist(String id, String continuationToken, Continuation<? super s_2> continuation);

    Object scrapeVideoInfo(String id, Continuation<? super YouTubeVideo> continuation);

}
