package unnamed;

import l.a.a.a.y0.b.h0;

public final class ProviderLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final int id;
	public final Object value;

	public ProviderLambda(int i, Object obj) {
		super(0);
		this.id = i;
		this.value = obj;
	}

	@Override
	public final Object invoke() {
		// Both ids return the stored value as h0; other ids throw NullPointerException.
		int i = this.id;
		if (i == 0) {
			return (h0) this.value;
		}
		if (i == 1) {
			return (h0) this.value;
		}
		throw null;
	}
}
