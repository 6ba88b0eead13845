/*
 * Wraps a single non-null YouTube video id. Equality and hashing go by the id, and the parcel
 * holds just that one string. Inside a PlayerRequestObject, it follows the presence flag written
 * for the ytVideo part.
 */
package life.dobby.kimchi.playerprocess.domain.player;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerYouTubeVideoRequestObject implements Parcelable {
  public static final Creator<PlayerYouTubeVideoRequestObject> CREATOR = new PlayerYouTubeVideoRequestObjectCreator();
  public final String videoId;

  public PlayerYouTubeVideoRequestObject(String videoId) {
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    this.videoId = videoId;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PlayerYouTubeVideoRequestObject) {
        PlayerYouTubeVideoRequestObject playerYouTubeVideoRequestObject = (PlayerYouTubeVideoRequestObject) obj;
        if (Intrinsics.areEqual(this.videoId, playerYouTubeVideoRequestObject.videoId)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override // java.lang.Object
  public int hashCode() {
    String videoId = this.videoId;
    // Returns the id string's hash, so it agrees with equals, which compares only videoId.
    if (videoId != null) {
      return videoId.hashCode();
    }
    return 0;
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = new StringBuilder("PlayerYouTubeVideoRequestObject(videoId=");
    builder.append(this.videoId);
    builder.append(")");
    return builder.toString();
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // One string and no marker; the presence flag is written by the enclosing PlayerRequestObject.
    parcel.writeString(this.videoId);
  }

  public static final class PlayerYouTubeVideoRequestObjectCreator implements Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // A null read from the parcel fails the constructor's non-null check and throws instead of
      // producing an object.
      return new PlayerYouTubeVideoRequestObject(parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
      return new PlayerYouTubeVideoRequestObject[i];
    }
  }
}
