/*
 * Keeps the PlaylistScraper passed to it; the constructor takes two other arguments and does not
 * store them.
 */
package app.youtube.domain;

public final class PlaylistImporter {
    public final PlaylistScraper scraper;

    public PlaylistImporter(PlaylistScraper scraper,
            BuildYouTubePlayableVideoUseCase buildYouTubePlayableVideoUseCase,
            PlaylistRepository checkIfYouTubeVideoEmbeddable) {
        this.scraper = scraper;
    }
}
