/*
 * Turns a Boolean emitted for the browser fragment into a UI change through the fragment's
 * binding. The id chosen at construction selects which view changes.
 */
package unnamed;


import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.browser.BrowserFragment;

/**
 * The BrowserFragment's state observer (BrowserStateObserver): id 0 follows the url bar focus,
 * id 1 the https flag.
 */
public class BrowserSecurityLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
	public final int id;
	public final Object fragment;

	public BrowserSecurityLambda(int i, Object obj) {
		super(1);
		this.id = i;
		this.fragment = obj;
	}

	@Override
	public final kotlin.Unit invoke(Boolean obj) {
		int i = this.id;
		if (i == 0) {
			// True moves the motion layout to the focused state and false to the unfocused one. A
			// null Boolean throws on unboxing.
			int stateId = obj.booleanValue() ? R.id.state_focused : R.id.state_unfocused;
			BrowserFragment.getBinding((BrowserFragment) this.fragment).motionLayout.transitionToState(stateId);
			return kotlin.Unit.INSTANCE;
		} else if (i == 1) {
			int iconRes = (boolean) obj ? R.drawable.ix_browser_https : R.drawable.ix_browser_http;
			BrowserFragment.getBinding((BrowserFragment) this.fragment).searchIcon.setImageResource(iconRes);
			return kotlin.Unit.INSTANCE;
		} else {
			// Any id other than 0 or 1 throws NullPointerException.
			throw null;
		}
	}
}
