/*
 * Dialog click listener that ignores every click. One shared instance serves all callers.
 */
package app.home;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
