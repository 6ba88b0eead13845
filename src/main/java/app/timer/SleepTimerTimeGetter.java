/*
 * A property reference to a timer view state's sleep timer time. get reads the long and boxes it,
 * and the constructor records the owning class, property name and getter signature.
 */
package app.timer;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.timer.TimerViewState;

public final class SleepTimerTimeGetter extends PropertyReference1Impl {
  public static final KProperty1 INSTANCE = new SleepTimerTimeGetter();

  @Override
  public final Object get(Object obj) {
    // An argument that is not a TimerViewState throws ClassCastException.
    return Long.valueOf(((TimerViewState) obj).getSleepTimerTime());
  }

  public SleepTimerTimeGetter() {
    super(TimerViewState.class, "sleepTimerTime", "getSleepTimerTime()J", 0);
  }
}
