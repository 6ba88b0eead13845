/*
 * Wraps one non-null LocalVideo so it can sit in a PlayerRequestObject. Equality and hashing go by
 * the video alone, and parceling delegates entirely to LocalVideo's own writeToParcel and CREATOR.
 */
package life.dobby.kimchi.playerprocess.domain.player;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.LocalVideo;

public final class PlayerLocalVideoRequestObject implements Parcelable {
  public static final Creator<PlayerLocalVideoRequestObject> CREATOR = new PlayerLocalVideoRequestObjectCreator();
  public final LocalVideo video;

  public PlayerLocalVideoRequestObject(LocalVideo localVideo) {
    Intrinsics.checkNotNullParameter(localVideo, "video");
    this.video = localVideo;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PlayerLocalVideoRequestObject) {
        PlayerLocalVideoRequestObject playerLocalVideoRequestObject = (PlayerLocalVideoRequestObject) obj;
        if (Intrinsics.areEqual(this.video, playerLocalVideoRequestObject.video)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override // java.lang.Object
  public int hashCode() {
    LocalVideo localVideo = this.video;
    // The result is the video's own hash, so wrappers of equal videos hash alike, which is
    // consistent with equals.
    if (localVideo != null) {
      return localVideo.hashCode();
    }
    return 0;
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = new StringBuilder("PlayerLocalVideoRequestObject(video=");
    builder.append(this.video);
    builder.append(")");
    return builder.toString();
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // No presence flag is written here: the bytes are exactly LocalVideo's, and the flag before
    // them comes from PlayerRequestObject.
    this.video.writeToParcel(parcel, 0);
  }

  public static final class PlayerLocalVideoRequestObjectCreator implements Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Consumes exactly what LocalVideo.CREATOR reads, which must match what
      // LocalVideo.writeToParcel wrote.
      return new PlayerLocalVideoRequestObject(LocalVideo.CREATOR.createFromParcel(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
      return new PlayerLocalVideoRequestObject[i];
    }
  }
}
