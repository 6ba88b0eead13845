/*
 * Defines the commands sent to VideoPlayerService as Parcelable objects, each with a fixed action
 * string and an optional payload. toIntent wraps any command in an Intent that carries both its
 * action and the object itself as the "arg" extra. Stop, ClearSavedQuality and PauseVideo carry no
 * data: each writes one int 1 and reads back its shared instance. OpenVideo writes a
 * PlayerRequestObject followed by two flags, and SetAppVisible writes one flag. In every subclass,
 * writeToParcel and its Creator must read and write the same fields in the same order.
 */
package life.dobby.kimchi.playerprocess.android;

import android.os.Parcel;
import android.os.Parcelable;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject;

public abstract class VideoPlayerServiceIntents implements Parcelable {
  /**
   * Set once by the subclass constructor to a fixed string, and copied into the Intent action by
   * toIntent.
   */
  public final String action;

  /**
   * The marker argument is ignored; every subclass passes null, and only the action is stored.
   */
  public VideoPlayerServiceIntents(String action, DefaultConstructorMarker marker) {
    this.action = action;
  }

  /**
   * The intent that delivers this command to VideoPlayerService: its action, with this object as
   * the "arg" extra.
   */
  public final Intent toIntent(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return new Intent(context, VideoPlayerService.class).setAction(this.action).putExtra("arg", this);
  }

  public static final class Stop extends VideoPlayerServiceIntents {
    /**
     * createFromParcel hands back this object, so a Stop read from a parcel is identical to this
     * one, not merely equal to it.
     */
    public static final Stop instance = new Stop();
    public static final Creator<Stop> CREATOR = new StopCreator();

    public Stop() {
      super("stop", null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    public static final class StopCreator implements Creator {
      @Override // android.os.Parcelable.Creator
      public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
         // writeToParcel always writes 1, so a round trip yields instance; a 0 in the parcel would
         // yield null.
         return parcel.readInt() != 0 ? VideoPlayerServiceIntents.Stop.instance : null;
      }

      @Override // android.os.Parcelable.Creator
      public Object[] newArray(int i) {
        return new Stop[i];
      }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // This int is the whole payload, acting only as a presence marker for StopCreator.
      parcel.writeInt(1);
    }
  }

  public static final class ClearSavedQuality extends VideoPlayerServiceIntents {
    /**
     * As with Stop, unparceling returns this shared object instead of creating a new one.
     */
    public static final ClearSavedQuality instance = new ClearSavedQuality();
    public static final Creator<ClearSavedQuality> CREATOR = new ClearSavedQualityCreator();

    public ClearSavedQuality() {
      super("clear_saved_quality", null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    public static final class ClearSavedQualityCreator implements Creator {
      @Override // android.os.Parcelable.Creator
      public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
         // Reads the single marker int; any nonzero value maps to the shared instance and 0 maps
         // to null.
         return parcel.readInt() != 0 ? VideoPlayerServiceIntents.ClearSavedQuality.instance : null;
      }

      @Override // android.os.Parcelable.Creator
      public Object[] newArray(int i) {
        return new ClearSavedQuality[i];
      }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeInt(1);
    }
  }

  public static final class OpenVideo extends VideoPlayerServiceIntents {
    public static final Creator<OpenVideo> CREATOR = new OpenVideoCreator();
    /**
     * When true, the service is asked to drop the stored quality before opening; this travels as
     * the first int after the request object.
     */
    public final boolean clearSavedQuality;
    public final boolean autoShowOverlay;
    /**
     * Required non-null by the constructor; it is parceled inline ahead of both flags.
     */
    public final PlayerRequestObject requestObject;

    public OpenVideo(PlayerRequestObject playerRequestObject, boolean clearSavedQuality, boolean autoShowOverlay) {
      super("open_video", null);
      Intrinsics.checkNotNullParameter(playerRequestObject, "requestObject");
      this.requestObject = playerRequestObject;
      this.clearSavedQuality = clearSavedQuality;
      this.autoShowOverlay = autoShowOverlay;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    public static final class OpenVideoCreator implements Creator {
      @Override // android.os.Parcelable.Creator
      public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        // Java evaluates arguments left to right, so the request object is read first, then
        // clearSavedQuality, then autoShowOverlay. This must match the write order in writeToParcel.
        return new OpenVideo(PlayerRequestObject.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0);
      }

      @Override // android.os.Parcelable.Creator
      public Object[] newArray(int i) {
        return new OpenVideo[i];
      }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The request object writes its own layout with no length prefix, so the two flags begin
      // right where it ends; any change to PlayerRequestObject's layout shifts where
      // OpenVideoCreator finds them.
      this.requestObject.writeToParcel(parcel, 0);
      parcel.writeInt(this.clearSavedQuality ? 1 : 0);
      parcel.writeInt(this.autoShowOverlay ? 1 : 0);
    }
  }

  public static final class PauseVideo extends VideoPlayerServiceIntents {
    /**
     * Shared object returned on unparceling, matching the Stop and ClearSavedQuality pattern.
     */
    public static final PauseVideo instance = new PauseVideo();
    public static final Creator<PauseVideo> CREATOR = new PauseVideoCreator();

    public PauseVideo() {
      super("pause_video", null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    public static final class PauseVideoCreator implements Creator {
      @Override // android.os.Parcelable.Creator
      public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
         // writeToParcel writes 1, so a round trip returns instance; a 0 would give null.
         return parcel.readInt() != 0 ? VideoPlayerServiceIntents.PauseVideo.instance : null;
      }

      @Override // android.os.Parcelable.Creator
      public Object[] newArray(int i) {
        return new PauseVideo[i];
      }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeInt(1);
    }
  }

  public static final class SetAppVisible extends VideoPlayerServiceIntents {
    public static final Creator<SetAppVisible> CREATOR = new SetAppVisibleCreator();
    /**
     * The only payload, parceled as a single int.
     */
    public final boolean appVisible;

    public SetAppVisible(boolean appVisible) {
      super("set_app_visible", null);
      this.appVisible = appVisible;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    public static final class SetAppVisibleCreator implements Creator {
      @Override // android.os.Parcelable.Creator
      public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        // Any nonzero int reads as true; writeToParcel emits only 1 or 0.
        return new SetAppVisible(parcel.readInt() != 0);
      }

      @Override // android.os.Parcelable.Creator
      public Object[] newArray(int i) {
        return new SetAppVisible[i];
      }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeInt(this.appVisible ? 1 : 0);
    }
  }
}
