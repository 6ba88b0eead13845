/*
 * Describes which subtitle to show as one of three variants that share a final enabled flag.
 * DisabledSubtitle sets it to false, EnabledSubtitle sets it to true, and ExtraSubtitle sets it to
 * true and also carries an id and a name.
 */
package app.player.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Subtitle {
   public final boolean enabled;

   public Subtitle(boolean enabled, DefaultConstructorMarker marker) {
      this.enabled = enabled;
   }

   public static final class DisabledSubtitle extends Subtitle {
      /**
       * DisabledSubtitle and EnabledSubtitle keep Object's identity equals, so a separately
       * constructed instance never equals INSTANCE; pass INSTANCE so that state comparisons match.
       */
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
      public final String id;
      public final String name;

      /**
       * Two ExtraSubtitle values are equal when id and name both match, with null matching null,
       * and hashCode folds the same two fields so the pair stays consistent.
       */
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ExtraSubtitle) {
               ExtraSubtitle extra = (ExtraSubtitle)other;
               if (Intrinsics.areEqual((Object)this.id, (Object)extra.id) && Intrinsics.areEqual((Object)this.name, (Object)extra.name)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public int hashCode() {
         return (this.id != null ? this.id.hashCode() : 0) * 31 + (this.name != null ? this.name.hashCode() : 0);
      }

      public String toString() {
         return "Extra(id=" + this.id + ", name=" + this.name + ")";
      }

      public ExtraSubtitle(String id, String name) {
         super(true, (DefaultConstructorMarker)null);
         this.id = id;
         this.name = name;
      }
   }
}
