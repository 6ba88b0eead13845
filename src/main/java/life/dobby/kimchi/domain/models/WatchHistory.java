/*
 * Immutable record of one watch event: the content id, its PlaylistType, a playable URI, optional
 * display metadata, optional duration and dimensions, and the time it was last watched. It is
 * Parcelable, and writeToParcel and WatchHistoryCreator share one field order. That order is id,
 * type by name, four strings, three presence-flagged numbers, and finally lastWatchedAt as a plain
 * long. equals, hashCode and toString cover all ten fields, so two events for the same content
 * that differ only in lastWatchedAt are distinct values.
 */
package life.dobby.kimchi.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.domain.models.PlaylistType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a single watch event.
 */
public final class WatchHistory implements Parcelable {
  /**
   * Android finds this static CREATOR field when it unparcels a WatchHistory.
   */
  public static final Parcelable.Creator<WatchHistory> CREATOR = new WatchHistoryCreator();

  /** ID of the watched content */
  public final String id;

  /** Type of the watched content */
  public final PlaylistType type;

  /** Playable content URI */
  public final String contentUri;

  /** Title of the watched content */
  public final String title;

  /** Author of the watched content (optional) */
  public final String author;

  /** URL of the watched content's thumbnail. */
  public final String thumbnailUrl;

  /** Duration of the watched content in milliseconds. Null if unknown. */
  public final Long durationMillis;

  /** Width in pixels. Null if unknown. */
  public final Integer width;

  /** Height in pixels. Null if unknown. */
  public final Integer height;

  /** Timestamp of the last time the content was watched */
  public final long lastWatchedAt;

  /**
   * Only id, type and contentUri throw when null. Title, author, thumbnailUrl and the boxed
   * numbers are unchecked, so a null title is accepted here, unlike in PlayableVideo.
   */
  public WatchHistory(String id, PlaylistType type, String contentUri, String title,
      String author,
      String thumbnailUrl, Long durationMillis, Integer width, Integer height, long lastWatchedAt) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(contentUri, "contentUri");
    this.id = id;
    this.type = type;
    this.contentUri = contentUri;
    this.title = title;
    this.author = author;
    this.thumbnailUrl = thumbnailUrl;
    this.durationMillis = durationMillis;
    this.width = width;
    this.height = height;
    this.lastWatchedAt = lastWatchedAt;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel p, int flags) {
    Intrinsics.checkNotNullParameter(p, "parcel");
    p.writeString(id);
    // The enum is stored by constant name, so PlaylistType.valueOf on read needs a constant with
    // that same name to still exist.
    p.writeString(type.name());
    p.writeString(contentUri);
    p.writeString(title);
    p.writeString(author);
    p.writeString(thumbnailUrl);

    // Nullable values are written with a presence flag
    if (durationMillis != null) {
      p.writeInt(1);
      p.writeLong(durationMillis);
    } else {
      p.writeInt(0);
    }

    if (width != null) {
      p.writeInt(1);
      p.writeInt(width);
    } else {
      p.writeInt(0);
    }

    if (height != null) {
      p.writeInt(1);
      p.writeInt(height);
    } else {
      p.writeInt(0);
    }

    // lastWatchedAt comes after all flagged values, so the reader reaches it only after consuming
    // exactly the flags and values written above. A mismatch in any flag would shift this read
    // onto the wrong bytes.
    p.writeLong(lastWatchedAt);
  }

  public static final class WatchHistoryCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
      return new WatchHistory[size];
    }

    @Override
    public Object createFromParcel(Parcel p) {
      Intrinsics.checkNotNullParameter(p, "in");
      // The argument order mirrors writeToParcel. Each ternary reads its flag before its value
      // because the condition is evaluated first, and the final readLong relies on every earlier
      // read having consumed exactly what was written.
      return new WatchHistory(p.readString(), PlaylistType.valueOf(p.readString()),
          p.readString(), p.readString(), p.readString(), p.readString(),
          p.readInt() != 0 ? p.readLong() : null,
          p.readInt() != 0 ? p.readInt() : null,
          p.readInt() != 0 ? p.readInt() : null,
          p.readLong());
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WatchHistory)) {
      return false;
    }
    WatchHistory that = (WatchHistory) other;
    if (!Intrinsics.areEqual(this.id, that.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.type, that.type)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.contentUri, that.contentUri)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, that.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.author, that.author)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.durationMillis, that.durationMillis)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.width, that.width)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.height, that.height)) {
      return false;
    }
    // Because the timestamp is part of equality, two records of the same content at different
    // watch times are not equal.
    if (this.lastWatchedAt != that.lastWatchedAt) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = (this.id != null ? this.id.hashCode() : 0);
    result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
    result = 31 * result + (this.contentUri != null ? this.contentUri.hashCode() : 0);
    result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
    result = 31 * result + (this.author != null ? this.author.hashCode() : 0);
    result = 31 * result + (this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0);
    result = 31 * result + (this.durationMillis != null ? this.durationMillis.hashCode() : 0);
    result = 31 * result + (this.width != null ? this.width.hashCode() : 0);
    result = 31 * result + (this.height != null ? this.height.hashCode() : 0);
    // The primitive timestamp is folded with Long.hashCode, which mixes its high and low 32 bits
    // as (int)(v ^ (v >>> 32)).
    result = 31 * result + Long.hashCode(this.lastWatchedAt);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("WatchHistory(id=").append(this.id);
    sb.append(", type=").append(this.type);
    sb.append(", contentUri=").append(this.contentUri);
    sb.append(", title=").append(this.title);
    sb.append(", author=").append(this.author);
    sb.append(", thumbnailUrl=").append(this.thumbnailUrl);
    sb.append(", durationMillis=").append(this.durationMillis);
    sb.append(", width=").append(this.width);
    sb.append(", height=").append(this.height);
    sb.append(", lastWatchedAt=").append(this.lastWatchedAt);
    sb.append(")");
    return sb.toString();
  }
}
