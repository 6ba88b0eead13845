/*
 * Immutable value object for one video entry, holding ids, bucket grouping, content Uri, size,
 * dimensions, duration and two timestamps, and passable between Android components as a
 * Parcelable. writeToParcel writes the twelve fields in a fixed order, and
 * LocalVideoCreator.createFromParcel reads them back in that same order straight into the
 * constructor. Adding, removing or reordering a field must therefore change both places together.
 * equals, hashCode and toString each cover all twelve fields, so instances compare by value in
 * sets, maps and list diffing.
 */
package life.dobby.kimchi.domain.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LocalVideo implements Parcelable {
  /**
   * Android finds this static field named CREATOR when it rebuilds instances from a Parcel.
   */
  public static final Parcelable.Creator<LocalVideo> CREATOR = new LocalVideoCreator();
  public final long id;
  public final String filePath;
  public final long bucketId;
  public final String bucketName;
  public final String title;
  public final Uri contentUri;
  public final long size;
  public final int width;
  public final int height;
  public final long durationMillis;
  public final long addedDate;
  public final long modifiedDate;

  /**
   * Title comes before filePath here, unlike the field declarations, and the parcel order follows
   * this constructor order. Title, bucketName and contentUri throw when null; filePath is the only
   * reference parameter left unchecked and may be null.
   */
  public LocalVideo(long id, String title, String filePath, long bucketId, String bucketName,
      Uri contentUri,
      long size, int width, int height, long durationMillis, long addedDate, long modifiedDate) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(bucketName, "bucketName");
    Intrinsics.checkNotNullParameter(contentUri, "contentUri");
    this.id = id;
    this.title = title;
    this.filePath = filePath;
    this.bucketId = bucketId;
    this.bucketName = bucketName;
    this.contentUri = contentUri;
    this.size = size;
    this.width = width;
    this.height = height;
    this.durationMillis = durationMillis;
    this.addedDate = addedDate;
    this.modifiedDate = modifiedDate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // The write order matches the constructor's parameter order, so createFromParcel can pass each
    // read straight through as an argument.
    parcel.writeLong(id);
    parcel.writeString(title);
    parcel.writeString(filePath);
    parcel.writeLong(bucketId);
    parcel.writeString(bucketName);
    // The Uri is written as a nested Parcelable, which records its class ahead of its data so the
    // reader can recreate it.
    parcel.writeParcelable(contentUri, flags);
    parcel.writeLong(size);
    parcel.writeInt(width);
    parcel.writeInt(height);
    parcel.writeLong(durationMillis);
    parcel.writeLong(addedDate);
    parcel.writeLong(modifiedDate);
  }

  public static final class LocalVideoCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
      return new LocalVideo[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      // Java evaluates arguments left to right, so each read takes the next value in exactly the
      // order writeToParcel wrote it. The class loader handed to readParcelable resolves the Uri
      // class recorded in the stream.
      return new LocalVideo(in.readLong(), in.readString(), in.readString(), in.readLong(),
          in.readString(), (Uri) in.readParcelable(LocalVideo.class.getClassLoader()), in.readLong(),
          in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readLong());
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LocalVideo)) {
      return false;
    }
    LocalVideo that = (LocalVideo) other;
    if (this.id != that.id) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, that.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.filePath, that.filePath)) {
      return false;
    }
    if (this.bucketId != that.bucketId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.bucketName, that.bucketName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.contentUri, that.contentUri)) {
      return false;
    }
    if (this.size != that.size) {
      return false;
    }
    if (this.width != that.width) {
      return false;
    }
    if (this.height != that.height) {
      return false;
    }
    if (this.durationMillis != that.durationMillis) {
      return false;
    }
    if (this.addedDate != that.addedDate) {
      return false;
    }
    if (this.modifiedDate != that.modifiedDate) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the id's hash and folds in each field with a multiply-by-31 step, with null
    // references adding 0. For example, id 5 hashes to 5, and a title with hash 7 makes the next
    // result 31 * 5 + 7 = 162.
    int result = Long.hashCode(this.id);
    result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
    result = 31 * result + (this.filePath != null ? this.filePath.hashCode() : 0);
    result = 31 * result + Long.hashCode(this.bucketId);
    result = 31 * result + (this.bucketName != null ? this.bucketName.hashCode() : 0);
    result = 31 * result + (this.contentUri != null ? this.contentUri.hashCode() : 0);
    result = 31 * result + Long.hashCode(this.size);
    result = 31 * result + this.width;
    result = 31 * result + this.height;
    result = 31 * result + Long.hashCode(this.durationMillis);
    result = 31 * result + Long.hashCode(this.addedDate);
    result = 31 * result + Long.hashCode(this.modifiedDate);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("LocalVideo(id=").append(this.id);
    sb.append(", title=").append(this.title);
    sb.append(", filePath=").append(this.filePath);
    sb.append(", bucketId=").append(this.bucketId);
    sb.append(", bucketName=").append(this.bucketName);
    sb.append(", contentUri=").append(this.contentUri);
    sb.append(", size=").append(this.size);
    sb.append(", width=").append(this.width);
    sb.append(", height=").append(this.height);
    sb.append(", durationMillis=").append(this.durationMillis);
    sb.append(", addedDate=").append(this.addedDate);
    sb.append(", modifiedDate=").append(this.modifiedDate);
    sb.append(")");
    return sb.toString();
  }
}
