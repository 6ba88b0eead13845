/*
 * Runnable that, when run, calls j on the stored o1 with the stored status, module name and the
 * fixed value 4. Any LocalTestingException is passed to o1.g.b with the value 5 instead of
 * escaping.
 */
package s.g.a.e.a.a;

import com.google.android.play.core.common.LocalTestingException;

import java.util.Objects;

public final class l1 implements Runnable {
  public final o1 h;
  public final int i;
  public final String j;

  public l1(o1 target, int status, String moduleName) {
    super();
    this.h = target;
    this.i = status;
    this.j = moduleName;
  }

  @Override
  public final void run() {
    final o1 target = this.h;
    final int status = this.i;
    final String moduleName = this.j;
    // A null target fails here with NullPointerException, outside the try, so it is not caught.
    Objects.requireNonNull(target);
    try {
      target.j(status, moduleName, 4);
    } catch (LocalTestingException exception) {
      o1.g.b(5, "notifyModuleCompleted failed", new Object[] { exception });
    }
  }

}
