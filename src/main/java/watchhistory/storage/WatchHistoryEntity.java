/*
 * Holds one watch-history row as an immutable value. The nine final fields match the table's
 * columns. The constructor rejects a null id, type or contentUri, but accepts null for the other
 * reference fields. equals and hashCode compare all nine fields.
 */
package watchhistory.storage;

import app.domain.models.PlaylistType;

import kotlin.jvm.internal.Intrinsics;

public final class WatchHistoryEntity {
  public final String id;

  public final PlaylistType type;

  public final String contentUri;

  public final String title;

  public final String thumbnailUrl;

  /**
   * Boxed so a missing duration can be null. The same holds for width and height.
   */
  public final Long durationMillis;

  public final Integer width;

  public final Integer height;

  /**
   * Primitive, so it is never null. The DAO sorts pages by it, newest first.
   */
  public final long lastWatchedAt;

  public WatchHistoryEntity(final String id, final PlaylistType type,
      final String contentUri, final String title,
      final String thumbnailUrl, final Long durationMillis,
      final Integer width, final Integer height, final long lastWatchedAt) {
    // Passing null for any of these three throws, naming the parameter. title, thumbnailUrl and
    // the numeric fields are not checked.
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(contentUri, "contentUri");
    this.id = id;
    this.type = type;
    this.contentUri = contentUri;
    this.title = title;
    this.thumbnailUrl = thumbnailUrl;
    this.durationMillis = durationMillis;
    this.width = width;
    this.height = height;
    this.lastWatchedAt = lastWatchedAt;
  }

  @Override
  public String toString() {
    return "WatchHistoryEntity(id=" + id + ", type=" + type + ", contentUri=" + contentUri + ", title=" + title + ", thumbnailUrl=" + thumbnailUrl + ", durationMillis=" + durationMillis + ", width=" + width + ", height=" + height + ", lastWatchedAt=" + lastWatchedAt + ")";
  }

  @Override
  public int hashCode() {
    // The nine field hashes are combined in declaration order, each step multiplying by 31. A null
    // field adds 0.
    int _hash = (id != null ? id.hashCode() : 0) * 31 + (type != null ? type.hashCode() : 0);
    _hash = _hash * 31 + (contentUri != null ? contentUri.hashCode() : 0);
    _hash = _hash * 31 + (title != null ? title.hashCode() : 0);
    _hash = _hash * 31 + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    _hash = _hash * 31 + (durationMillis != null ? durationMillis.hashCode() : 0);
    _hash = _hash * 31 + (width != null ? width.hashCode() : 0);
    _hash = _hash * 31 + (height != null ? height.hashCode() : 0);
    // Boxing to Long lets the hash use Long's hash of the timestamp.
    _hash = _hash * 31 + (Long.valueOf(lastWatchedAt).hashCode());
    return _hash;
  }

  @Override
  public boolean equals(final Object other) {
    // Every field must match. Intrinsics.areEqual treats two nulls as equal.
    if (this == other) return true;
    if (!(other instanceof WatchHistoryEntity)) {
      return false;
    }
    WatchHistoryEntity that = (WatchHistoryEntity) other;
    if(!Intrinsics.areEqual(this.id, that.id)) { return false; }
    if(!Intrinsics.areEqual(this.type, that.type)) { return false; }
    if(!Intrinsics.areEqual(this.contentUri, that.contentUri)) { return false; }
    if(!Intrinsics.areEqual(this.title, that.title)) { return false; }
    if(!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) { return false; }
    if(!Intrinsics.areEqual(this.durationMillis, that.durationMillis)) { return false; }
    if(!Intrinsics.areEqual(this.width, that.width)) { return false; }
    if(!Intrinsics.areEqual(this.height, that.height)) { return false; }
    if(this.lastWatchedAt != that.lastWatchedAt) { return false; }
    return true;
  }
}
