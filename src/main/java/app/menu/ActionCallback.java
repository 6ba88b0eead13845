/*
 * A callback with no arguments and no result, run for its side effect.
 */
package app.menu;

public interface ActionCallback {
  void run();
}
