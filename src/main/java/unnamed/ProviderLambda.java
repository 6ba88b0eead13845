package unnamed;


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
		// Both ids return the stored value; other ids throw NullPointerException.
		int i = this.id;
		if (i == 0) {
			return this.value;
		}
		if (i == 1) {
			return this.value;
		}
		throw null;
	}
}
