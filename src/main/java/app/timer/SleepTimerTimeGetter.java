package app.timer;

import l.a.i;
import l.u.c.q;

import life.dobby.kimchi.feats.timer.TimerViewState;

public final class SleepTimerTimeGetter extends q {
  public static final i INSTANCE = new SleepTimerTimeGetter();

  @Override
  public final Object get(Object obj) {
    return Long.valueOf(((TimerViewState) obj).getSleepTimerTime());
  }

  public SleepTimerTimeGetter() {
    // Name and JVM signature must match TimerViewState.getSleepTimerTime. The trailing J means it
    // returns long.
    super(TimerViewState.class, "sleepTimerTime", "getSleepTimerTime()J", 0);
  }
}
