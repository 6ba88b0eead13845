/*
 * A dialog button listener that runs the supplied action on each press, whatever the dialog or
 * button.
 */
package app.menu;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class RunActionOnClickListener implements DialogInterface.OnClickListener {
  public final Function0<?> action;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    this.action.invoke();
  }

  public RunActionOnClickListener(Function0<?> action) {
    this.action = action;
  }
}
