/*
 * A tab configuration strategy that leaves each tab unchanged. Because it holds no state, the one
 * static instance can be shared.
 */
package app.search;

public final class NoOpListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
    }
}
