package app.player.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * enabled is fixed when the object is built. DisabledSubtitle and EnabledSubtitle do not override
 * equals, so they compare by identity. A freshly constructed one will not equal INSTANCE.
 */
public abstract class Subtitle {
   public final boolean enabled;

   public Subtitle(boolean enabled, DefaultConstructorMarker marker) {
      this.enabled = enabled;
   }

   public static final class DisabledSubtitle extends Subtitle {
      public static final DisabledSubtitle INSTANCE = new DisabledSubtitle();

      public DisabledSubtitle() {
         super(false, (DefaultConstructorMarker)null);
      }
   }

   public static final class EnabledSubtitle extends Subtitle {
      public static final EnabledSubtitle INSTANCE = new EnabledSubtitle();

      public EnabledSubtitle() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class ExtraSubtitle extends Subtitle {
      // id and name are never set, so both always compare as null.
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ExtraSubtitle) {
               if (Intrinsics.areEqual((Object)null, (Object)null) && Intrinsics.areEqual((Object)null, (Object)null)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public int hashCode() {
         // Every ExtraSubtitle equals every other one, so a constant hash keeps hashCode
         // consistent with equals.
         return 0;
      }

      public String toString() {
         return "Extra(id=null, name=null)";
      }

      protected ExtraSubtitle() {
         // An ExtraSubtitle always reports enabled as false.
         super(false, (DefaultConstructorMarker)null);
      }
   }
}
