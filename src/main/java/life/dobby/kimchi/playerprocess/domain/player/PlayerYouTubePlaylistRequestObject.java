/*
 * Describes a playlist request through a list id, a video id, an int index and a cookie string.
 * All three strings must be non-null at construction. Equality and hashing cover all four fields,
 * and the parcel stores them as string, string, int, string in field order.
 */
package life.dobby.kimchi.playerprocess.domain.player;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerYouTubePlaylistRequestObject implements Parcelable {
  public static final Creator<PlayerYouTubePlaylistRequestObject> CREATOR = new PlayerYouTubePlaylistRequestObjectCreator();
  public final String cookie;
  /**
   * No range check is made; any int, including a negative one, is stored and parceled as given.
   */
  public final int index;
  public final String listId;
  public final String videoId;

  public PlayerYouTubePlaylistRequestObject(String listId, String videoId, int index, String cookie) {
    Intrinsics.checkNotNullParameter(listId, "listId");
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    Intrinsics.checkNotNullParameter(cookie, "cookie");
    this.listId = listId;
    this.videoId = videoId;
    this.index = index;
    this.cookie = cookie;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PlayerYouTubePlaylistRequestObject) {
        PlayerYouTubePlaylistRequestObject playerYouTubePlaylistRequestObject = (PlayerYouTubePlaylistRequestObject) obj;
        if (Intrinsics.areEqual(this.listId, playerYouTubePlaylistRequestObject.listId) && Intrinsics.areEqual(this.videoId, playerYouTubePlaylistRequestObject.videoId) && this.index == playerYouTubePlaylistRequestObject.index && Intrinsics.areEqual(this.cookie, playerYouTubePlaylistRequestObject.cookie)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override // java.lang.Object
  public int hashCode() {
    String listId = this.listId;
    int videoIdHash = 0;
    // Computes (((h(listId) * 31 + h(videoId)) * 31 + index) * 31) + h(cookie), following the
    // field order used by equals.
    int hashCode = (listId != null ? listId.hashCode() : 0) * 31;
    String videoId = this.videoId;
    if (videoId != null) {
      videoIdHash = videoId.hashCode();
    }
    int result = (((hashCode + videoIdHash) * 31) + this.index) * 31;
    String cookie = this.cookie;
    return result + (cookie != null ? cookie.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = new StringBuilder("PlayerYouTubePlaylistRequestObject(listId=");
    builder.append(this.listId);
    builder.append(", videoId=");
    builder.append(this.videoId);
    builder.append(", index=");
    builder.append(this.index);
    builder.append(", cookie=");
    builder.append(this.cookie);
    builder.append(")");
    return builder.toString();
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // This order, listId, videoId, index, cookie, must stay in step with the reads in the Creator
    // below.
    parcel.writeString(this.listId);
    parcel.writeString(this.videoId);
    parcel.writeInt(this.index);
    parcel.writeString(this.cookie);
  }

  public static final class PlayerYouTubePlaylistRequestObjectCreator implements Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // If the parcel yields a null string, the constructor's null checks reject it with an
      // exception instead of building the object.
      return new PlayerYouTubePlaylistRequestObject(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
      return new PlayerYouTubePlaylistRequestObject[i];
    }
  }
}
