/*
 * Immutable description of a video to play, tagged with a VideoSource and carrying string id and
 * URI values plus optional author, path, thumbnail, duration and dimensions. It crosses component
 * boundaries as a Parcelable. writeToParcel stores the enum by name, then the strings in
 * constructor order, then each boxed number behind an int presence flag, and PlayableVideoCreator
 * reads the same sequence back. The isYouTube and isLocal flags are computed from source in the
 * constructor, are never written to the parcel, and are rebuilt when the constructor runs on read.
 * equals and hashCode leave the flags out, which stays consistent because the flags depend only on
 * source.
 */
package life.dobby.kimchi.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.domain.models.VideoSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Video representation that can come from a local file, YouTube, etc.
 */
public final class PlayableVideo implements Parcelable {
  /**
   * Android finds this static CREATOR field when it unparcels a PlayableVideo.
   */
  public static final Parcelable.Creator<PlayableVideo> CREATOR = new PlayableVideoCreator();

  /** Source; local file, YouTube, etc */
  public final VideoSource source;

  /** Identifier of the video */
  public final String id;

  /** Content URI of the video */
  public final String contentUri;

  public final String title;
  public final String author;
  public final String filePath;
  public final String thumbnailUrl;
  public final Long durationMillis;
  public final Integer width;
  public final Integer height;

  public final boolean isYouTube;

  public final boolean isLocal;

  /**
   * Source, id, contentUri and title throw when null. Author, filePath, thumbnailUrl and the three
   * boxed numbers may be null.
   */
  public PlayableVideo(VideoSource source, String id, String contentUri, String title,
      String author,
      String filePath, String thumbnailUrl, Long durationMillis, Integer width, Integer height) {
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(contentUri, "contentUri");
    Intrinsics.checkNotNullParameter(title, "title");
    this.source = source;
    this.id = id;
    this.contentUri = contentUri;
    this.title = title;
    this.author = author;
    this.filePath = filePath;
    this.thumbnailUrl = thumbnailUrl;
    this.durationMillis = durationMillis;
    this.width = width;
    this.height = height;
    // Both flags compare against enum constants by identity, so at most one of them is true. A
    // source that is neither constant leaves both false.
    this.isYouTube = source == VideoSource.YouTube;
    this.isLocal = source == VideoSource.Local;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel p, int flags) {
    Intrinsics.checkNotNullParameter(p, "parcel");
    // The enum is stored by constant name rather than ordinal. Reordering VideoSource constants
    // keeps old parcels readable, but renaming a constant does not.
    p.writeString(source.name());
    p.writeString(id);
    p.writeString(contentUri);
    p.writeString(title);
    p.writeString(author);
    p.writeString(filePath);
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
  }

  public static final class PlayableVideoCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
      return new PlayableVideo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // valueOf throws IllegalArgumentException for a name that matches no constant. In each
      // ternary the int flag is read before the value, because Java evaluates the condition before
      // either branch and evaluates arguments left to right. The null branch boxes the result to
      // Long or Integer.
      return new PlayableVideo(VideoSource.valueOf(parcel.readString()), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(),
          parcel.readInt() != 0 ? parcel.readLong() : null,
          parcel.readInt() != 0 ? parcel.readInt() : null,
          parcel.readInt() != 0 ? parcel.readInt() : null
      );
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlayableVideo)) {
      return false;
    }
    PlayableVideo that = (PlayableVideo) other;
    if (!Intrinsics.areEqual(this.source, that.source)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.id, that.id)) {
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
    if (!Intrinsics.areEqual(this.filePath, that.filePath)) {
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
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-31 fold as the other models, with null fields adding 0. For
    // example, a source hash h gives h, and an id hash k then makes the result 31 * h + k.
    int result = (this.source != null ? this.source.hashCode() : 0);
    result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
    result = 31 * result + (this.contentUri != null ? this.contentUri.hashCode() : 0);
    result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
    result = 31 * result + (this.author != null ? this.author.hashCode() : 0);
    result = 31 * result + (this.filePath != null ? this.filePath.hashCode() : 0);
    result = 31 * result + (this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0);
    result = 31 * result + (this.durationMillis != null ? this.durationMillis.hashCode() : 0);
    result = 31 * result + (this.width != null ? this.width.hashCode() : 0);
    result = 31 * result + (this.height != null ? this.height.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PlayableVideo(source=").append(this.source);
    sb.append(", id=").append(this.id);
    sb.append(", contentUri=").append(this.contentUri);
    sb.append(", title=").append(this.title);
    sb.append(", author=").append(this.author);
    sb.append(", filePath=").append(this.filePath);
    sb.append(", thumbnailUrl=").append(this.thumbnailUrl);
    sb.append(", durationMillis=").append(this.durationMillis);
    sb.append(", width=").append(this.width);
    sb.append(", height=").append(this.height);
    sb.append(")");
    return sb.toString();
  }
}
