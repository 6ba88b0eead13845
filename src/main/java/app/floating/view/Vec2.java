/*
 * An immutable 2D float point with value equality. UNSET marks a missing point with NaN
 * coordinates, and ZERO is the origin. plus returns a new point and never changes either operand.
 */
package app.floating.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Vec2 {
	public final float x;
	public final float y;
	/**
	 * Because equals uses Float.compare, a new Vec2(NaN, NaN) equals UNSET, although NaN == NaN is
	 * false.
	 */
	public static final Vec2 UNSET = new Vec2(Float.NaN, Float.NaN);
	/** The origin; gesture fields reset to it. */
	public static final Vec2 ZERO = new Vec2(0.0f, 0.0f);
	public static final Vec2Defaults DEFAULTS = new Vec2Defaults(null);

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof Vec2) {
				Vec2 vec2 = (Vec2) obj;
				// Float.compare also separates 0.0f from -0.0f, so (0, 0) and (-0, 0) are not
				// equal, matching hashCode's floatToIntBits.
				if (Float.compare(this.x, vec2.x) == 0 && Float.compare(this.y, vec2.y) == 0) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
	}

	@Override
	public String toString() {
		return "Vec2(x=" + this.x + ", y=" + this.y + ")";
	}

	public final Vec2 plus(Vec2 vec2) {
		// Componentwise sum, e.g. (1, 2) plus (3, 4) is (4, 6). Adding UNSET gives NaN
		// coordinates.
		return new Vec2(this.x + vec2.x, this.y + vec2.y);
	}

	public static final class Vec2Defaults {
		/**
		 * The argument is ignored; DEFAULTS passes null.
		 */
		public Vec2Defaults(DefaultConstructorMarker defaultConstructorMarker) {
		}
	}
}
