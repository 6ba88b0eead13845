/*
 * Immutable pair of a float playback position and the long timePositionUpdatedAt value stored
 * beside it; both default to zero through the mask constructor.
 */
package app.player;


public final class VideoRendererTimeState {
    public final float timePosition;
    public final long timePositionUpdatedAt;

    // Each set bit of mask replaces the matching argument with its default value
    public VideoRendererTimeState(float _timePosition, long _timePositionUpdatedAt, int mask) {
        // Bit 1 zeroes the position and bit 2 zeroes the update value; the no-argument constructor
        // passes 3 to zero both.
        float position = (mask & 1) != 0 ? 0.0f : _timePosition;
        long updatedAt = (mask & 2) != 0 ? 0L : _timePositionUpdatedAt;
        this.timePosition = position;
        this.timePositionUpdatedAt = updatedAt;
    }

    public VideoRendererTimeState(float timePosition, long timePositionUpdatedAt) {
        this.timePosition = timePosition;
        this.timePositionUpdatedAt = timePositionUpdatedAt;
    }

    public VideoRendererTimeState() {
        this(0.0f, 0L, 3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRendererTimeState)) {
            return false;
        }
        VideoRendererTimeState timeState = (VideoRendererTimeState) obj;
        // Float.compare makes NaN positions equal and separates 0.0f from -0.0f.
        return Float.compare(this.timePosition, timeState.timePosition) == 0 && this.timePositionUpdatedAt == timeState.timePositionUpdatedAt;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR. For example, position 0.0f and
        // updatedAt 5 hash to 5, since 0.0f has bits 0.
        return Long.hashCode(this.timePositionUpdatedAt) + (Float.floatToIntBits(this.timePosition) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoRendererTimeState(timePosition=");
        builder.append(this.timePosition);
        builder.append(", timePositionUpdatedAt=");
        builder.append(this.timePositionUpdatedAt);
        builder.append(")");
        return builder.toString();
    }
}
