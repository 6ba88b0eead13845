/*
 * Displays a text message; the click listeners pass it an already resolved string.
 */
package app.menu;

public interface ToastPresenter {
  void show(String str);
}
