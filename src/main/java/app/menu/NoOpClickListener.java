/*
 * A dialog button listener that does nothing, for buttons that need a listener but no extra work.
 */
package app.menu;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
