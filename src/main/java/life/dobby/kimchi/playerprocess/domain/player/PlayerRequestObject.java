/*
 * Carries a player request made of three optional parts: a local video, a YouTube video and a
 * YouTube playlist; any of them may be null. Equality and hashing cover all three. The parcel
 * holds each part in field order, and each part is preceded by an int that says whether it is
 * present. The nested request objects supply their own layouts after their flags.
 */
package life.dobby.kimchi.playerprocess.domain.player;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerRequestObject implements Parcelable {
  public static final Creator<PlayerRequestObject> CREATOR = new PlayerRequestObjectCreator();
  /**
   * Nullable, unlike the fields inside each request type; callers must check which parts are set.
   */
  public final PlayerLocalVideoRequestObject localVideo;
  public final PlayerYouTubePlaylistRequestObject ytPlaylist;
  public final PlayerYouTubeVideoRequestObject ytVideo;

  public PlayerRequestObject(PlayerLocalVideoRequestObject playerLocalVideoRequestObject, PlayerYouTubeVideoRequestObject playerYouTubeVideoRequestObject, PlayerYouTubePlaylistRequestObject playerYouTubePlaylistRequestObject) {
    this.localVideo = playerLocalVideoRequestObject;
    this.ytVideo = playerYouTubeVideoRequestObject;
    this.ytPlaylist = playerYouTubePlaylistRequestObject;
  }

  // Each set bit of defaultsMask replaces the matching argument with null.
  public PlayerRequestObject(PlayerLocalVideoRequestObject playerLocalVideoRequestObject, PlayerYouTubeVideoRequestObject playerYouTubeVideoRequestObject, PlayerYouTubePlaylistRequestObject playerYouTubePlaylistRequestObject, int defaultsMask) {
    // Example: mask 5 (binary 101) sets bits 1 and 4, so localVideo and ytPlaylist become null and
    // ytVideo keeps its argument.
    int localVideoFlag = defaultsMask & 1;
    int ytVideoFlag = defaultsMask & 2;
    int ytPlaylistFlag = defaultsMask & 4;
    this.localVideo = localVideoFlag == 0 ? playerLocalVideoRequestObject : null;
    this.ytVideo = ytVideoFlag == 0 ? playerYouTubeVideoRequestObject : null;
    this.ytPlaylist = ytPlaylistFlag == 0 ? playerYouTubePlaylistRequestObject : null;
  }

  public PlayerRequestObject() {
    // Mask 7 sets all three bits, so every field ends up null.
    this(null, null, null, 7);
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PlayerRequestObject) {
        PlayerRequestObject playerRequestObject = (PlayerRequestObject) obj;
        if (Intrinsics.areEqual(this.localVideo, playerRequestObject.localVideo) && Intrinsics.areEqual(this.ytVideo, playerRequestObject.ytVideo) && Intrinsics.areEqual(this.ytPlaylist, playerRequestObject.ytPlaylist)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override // java.lang.Object
  public int hashCode() {
    PlayerLocalVideoRequestObject localVideo = this.localVideo;
    int ytPlaylistHash = 0;
    // Computes ((h(localVideo) * 31 + h(ytVideo)) * 31) + h(ytPlaylist), where a null part counts
    // as 0; an object with all three parts null hashes to 0.
    int hashCode = (localVideo != null ? localVideo.hashCode() : 0) * 31;
    PlayerYouTubeVideoRequestObject ytVideo = this.ytVideo;
    int ytVideoHash = ytVideo != null ? ytVideo.hashCode() : 0;
    PlayerYouTubePlaylistRequestObject ytPlaylist = this.ytPlaylist;
    if (ytPlaylist != null) {
      ytPlaylistHash = ytPlaylist.hashCode();
    }
    return ((hashCode + ytVideoHash) * 31) + ytPlaylistHash;
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = new StringBuilder("PlayerRequestObject(localVideo=");
    builder.append(this.localVideo);
    builder.append(", ytVideo=");
    builder.append(this.ytVideo);
    builder.append(", ytPlaylist=");
    builder.append(this.ytPlaylist);
    builder.append(")");
    return builder.toString();
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    PlayerLocalVideoRequestObject playerLocalVideoRequestObject = this.localVideo;
    // Each part is written as flag 1 followed by its data, or as flag 0 alone. An object with all
    // parts null therefore parcels as three ints 0, 0, 0.
    if (playerLocalVideoRequestObject != null) {
      parcel.writeInt(1);
      playerLocalVideoRequestObject.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    PlayerYouTubeVideoRequestObject playerYouTubeVideoRequestObject = this.ytVideo;
    if (playerYouTubeVideoRequestObject != null) {
      parcel.writeInt(1);
      playerYouTubeVideoRequestObject.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    PlayerYouTubePlaylistRequestObject playerYouTubePlaylistRequestObject = this.ytPlaylist;
    if (playerYouTubePlaylistRequestObject != null) {
      parcel.writeInt(1);
      playerYouTubePlaylistRequestObject.writeToParcel(parcel, 0);
      // Returning here skips the trailing writeInt(0), which belongs only to the null case.
      return;
    }
    parcel.writeInt(0);
  }

  public static final class PlayerRequestObjectCreator implements Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Arguments are evaluated left to right, so each flag is read just before its payload; a
      // zero flag leaves the nested CREATOR uncalled and consumes no further bytes for that part.
      return new PlayerRequestObject(parcel.readInt() != 0 ? PlayerLocalVideoRequestObject.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? PlayerYouTubeVideoRequestObject.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? PlayerYouTubePlaylistRequestObject.CREATOR.createFromParcel(parcel) : null);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
      return new PlayerRequestObject[i];
    }
  }
}
