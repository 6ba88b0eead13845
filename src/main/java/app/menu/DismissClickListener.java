/*
 * A dialog button listener that does nothing, for buttons that need a listener but no extra work.
 */
package app.menu;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
