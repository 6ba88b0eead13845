/*
 * Keeps the given PlaylistScraper; the PlaylistCache argument is not stored.
 */
package app.youtube.domain;

public final class PlaylistRepository {
    public final PlaylistScraper scraper;

    public PlaylistRepository(PlaylistScraper scraper, PlaylistCache statusCache) {
        this.scraper = scraper;
    }
}
