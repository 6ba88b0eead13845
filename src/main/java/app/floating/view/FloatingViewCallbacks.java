/*
 * Show, hide and close notifications from a floating view, without arguments.
 */
package app.floating.view;

public interface FloatingViewCallbacks {
	void onShow();

	void onHide();

	void onClose();
}
