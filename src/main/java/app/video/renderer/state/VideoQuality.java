package app.video.renderer.state;

/**
 * Video quality levels the player can ask for. key is the stored preference value (matched
 * ignoring case) and the YouTube IFrame name of the level.
 */
public enum VideoQuality {
    Auto("auto"),
    Tiny("tiny"),
    Small("small"),
    Medium("medium"),
    Large("large"),
    HD720("hd720"),
    HD1080("hd1080");

    public final String key;

    VideoQuality(String key) {
        this.key = key;
    }
}
