/*
 * Immutable folder record pairing an id, name and modified time with its list of LocalVideo,
 * compared and hashed over all four fields. A shared EMPTY instance stands in for no folder.
 */
package app.domain.models;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.LocalVideo;

public final class LocalVideoFolder {
    public static final Companion Companion;
    public static final LocalVideoFolder EMPTY;
    public final long folderId;
    public final String name;
    public final long modifiedDate;
    public final List<LocalVideo> videos;
    /**
     * Arguments come in the order folderId, name, videos, modifiedDate, which differs from the
     * field order; a null name or video list throws before any field is set.
     */
    public LocalVideoFolder(long folderId, String name, List<LocalVideo> videos, long modifiedDate) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.folderId = folderId;
        this.name = name;
        this.videos = videos;
        this.modifiedDate = modifiedDate;
    }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof LocalVideoFolder) {
            LocalVideoFolder that = (LocalVideoFolder) other;
            // Videos are compared with List.equals, so the same videos in a different order make
            // two folders unequal.
            return this.folderId == that.folderId && Intrinsics.areEqual(name, that.name) && Intrinsics.areEqual(videos, that.videos) && this.modifiedDate == that.modifiedDate;
        }
        return false;
    }
    @Override public int hashCode() {
        int result;
        result = (Long.hashCode(this.folderId) * 31) + (name != null ? name.hashCode() : 0);
        result = (result * 31) + (videos != null ? videos.hashCode() : 0);
        result = (result * 31) + Long.hashCode(this.modifiedDate);
        return result;
    }
    @Override public String toString() {
        return "LocalVideoFolder(folderId=" + this.folderId + ", name=" + name + ", videos=" + videos + ", modifiedDate=" + this.modifiedDate + ")";
    }
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
    static {
        Companion = new Companion(null);
        // EMPTY has id 0, name "empty", an empty list and time 0; Companion is created first and
        // carries no state.
        EMPTY = new LocalVideoFolder(0, "empty", CollectionsKt.emptyList(), 0);
    }
}
