/*
 * Kotlin suspend-style contract: each method takes a Continuation and returns either its result or
 * the coroutine suspension marker.
 */
package app.youtube.domain;

import app.domain.models.YouTubeVideo;

import kotlin.coroutines.Continuation;

import com.google.gson.JsonObject;

public interface PlaylistScraper {

    Object scrapePlaylist(String url, String cookie, Continuation<? super JsonObject> continuation);

    Object scrapeVideoInfo(String id, Continuation<? super YouTubeVideo> continuation);

}
