/*
 * A dialog button listener that does nothing, for buttons that need a listener but no extra work.
 */
package app.menu;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {
  public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
