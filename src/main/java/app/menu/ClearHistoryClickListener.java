/*
 * Handles a dialog button press by running the supplied action and then showing the clear-history
 * message through the presenter.
 */
package app.menu;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.R;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
  public final Function0<?> action;
  public final Activity activity;
  public final ToastPresenter toastPresenter;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // The action runs before the message is built, so if the action throws, no toast appears.
    this.action.invoke();
    String string = this.activity.getString(R.string.clear_history_toast);
    Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.clear_history_toast)");
    ToastPresenter toastPresenter = this.toastPresenter;
    // A null presenter is allowed: the action still runs, but no message is shown.
    if (toastPresenter != null) {
      toastPresenter.show(string);
    }
  }

  public ClearHistoryClickListener(Function0<?> action, Activity activity, ToastPresenter toastPresenter) {
    this.action = action;
    this.activity = activity;
    this.toastPresenter = toastPresenter;
  }
}
