package app.menu;

import android.content.DialogInterface;

/**
 * Runs the wrapped action for any button. Dialog and index are ignored.
 */
public final class RunActionOnClickListener implements DialogInterface.OnClickListener {
  public final l.u.b.a action;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    this.action.invoke();
  }

  public RunActionOnClickListener(l.u.b.a action) {
    this.action = action;
  }
}
