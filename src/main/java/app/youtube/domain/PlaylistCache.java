/*
 * Class with no fields that PlaylistRepository takes as a constructor argument.
 */
package app.youtube.domain;

import java.util.LinkedHashMap;

public final class PlaylistCache {

    public PlaylistCache() {
        new LinkedHashMap<>();
    }

}
