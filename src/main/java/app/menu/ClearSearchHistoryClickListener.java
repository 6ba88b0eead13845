/*
 * Handles a dialog button press by running the supplied action and then showing the
 * clear-search-history message through the presenter.
 */
package app.menu;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.R;

public final class ClearSearchHistoryClickListener implements DialogInterface.OnClickListener {
  public final Function0<?> action;
  public final Activity activity;
  public final ToastPresenter toastPresenter;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // The action runs first, so if it throws, the message is never resolved or shown.
    this.action.invoke();
    String string = this.activity.getString(R.string.clear_search_history_toast);
    Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str…ear_search_history_toast)");
    ToastPresenter toastPresenter = this.toastPresenter;
    // With a null presenter, only the action takes effect and nothing is displayed.
    if (toastPresenter != null) {
      toastPresenter.show(string);
    }
  }

  public ClearSearchHistoryClickListener(Function0<?> action, Activity activity, ToastPresenter toastPresenter) {
    this.action = action;
    this.activity = activity;
    this.toastPresenter = toastPresenter;
  }
}
