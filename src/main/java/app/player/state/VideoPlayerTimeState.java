/*
 * Immutable pair of a playback position and the timePositionUpdatedAt value recorded with it; both
 * default to zero.
 */
package app.player.state;

public final class VideoPlayerTimeState {
   public final float timePosition;
   public final long timePositionUpdatedAt;

   public VideoPlayerTimeState(float timePosition, long timePositionUpdatedAt) {
      this.timePosition = timePosition;
      this.timePositionUpdatedAt = timePositionUpdatedAt;
   }

   // Each set bit in mask replaces the corresponding argument with its default value.
   public VideoPlayerTimeState(float timePosition, long timePositionUpdatedAt, int mask) {
      float position = (mask & 1) != 0 ? 0.0F : timePosition;
      long updatedAt = (mask & 2) != 0 ? 0L : timePositionUpdatedAt;
      this.timePosition = position;
      this.timePositionUpdatedAt = updatedAt;
   }

   public VideoPlayerTimeState() {
      // Mask 3 clears both bits, giving position 0.0 and timestamp 0.
      this(0.0F, 0L, 3);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VideoPlayerTimeState) {
            VideoPlayerTimeState state = (VideoPlayerTimeState)other;
            // Float.compare makes NaN equal to NaN and 0.0 different from -0.0, unlike ==.
            if (Float.compare(this.timePosition, state.timePosition) == 0 && this.timePositionUpdatedAt == state.timePositionUpdatedAt) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Long.hashCode folds the high and low 32 bits together, and floatToIntBits keeps the hash
      // consistent with Float.compare in equals.
      return Float.floatToIntBits(this.timePosition) * 31 + Long.hashCode(this.timePositionUpdatedAt);
   }

   public String toString() {
      return "VideoPlayerTimeState(timePosition=" + this.timePosition + ", timePositionUpdatedAt=" + this.timePositionUpdatedAt + ")";
   }


}
