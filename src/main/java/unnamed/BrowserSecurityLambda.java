package unnamed;

import l.u.b.l_2;

import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class BrowserSecurityLambda extends l.u.c.k implements l_2 {
	public final int id;
	public final Object fragment;

	public BrowserSecurityLambda(int i, Object obj) {
		super(1);
		this.id = i;
		this.fragment = obj;
	}

	@Override
	public final Object b(Object obj) {
		int i = this.id;
		if (i == 0) {
			// The focus flag picks which state the url bar moves to.
			int stateId = ((Boolean) obj).booleanValue() ? R.id.state_focused : R.id.state_unfocused;
			BrowserFragment.getBinding((BrowserFragment) this.fragment).urlBar.E(stateId);
			return l.o.a;
		} else if (i == 1) {
			// True shows the https icon, false the http one.
			int iconRes = (boolean) obj ? R.drawable.ix_browser_https : R.drawable.ix_browser_http;
			BrowserFragment.getBinding((BrowserFragment) this.fragment).securityIcon.setImageResource(iconRes);
			return l.o.a;
		} else {
			// Ids other than 0 and 1 throw NullPointerException.
			throw null;
		}
	}
}
