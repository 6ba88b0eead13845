/*
 * Tests whether a scan state value is Scanning or Ready and yields the result as a boolean. g
 * builds a new instance and copies the incoming value into scanState, u calls g and then m on that
 * instance, and m reads the field. As a result, m only sees a value on an instance g produced.
 */
package app.localvideo;

import l.o;
import l.s.j.a.e;
import l.s.j.a.h;
import l.u.b.p;

import app.domain.localvideo.LocalVideoScanner;

@e(
   c = "life.dobby.kimchi.services.localvideo.LocalVideoStoreImpl$waitForScanning$2",
   f = "LocalVideoStoreImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class WaitForScanningContinuation extends h implements p {
   // Written only by g; m casts it to ScanState, so a value of another type fails in the cast.
   public Object scanState;

   public WaitForScanningContinuation(l.s.d_2 completion) {
      super(2, completion);
   }

   @Override
   public final Object m(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      LocalVideoScanner.ScanState it = (LocalVideoScanner.ScanState) scanState;
      // Any other state, or null, gives false.
      return it == LocalVideoScanner.ScanState.Scanning || it == LocalVideoScanner.ScanState.Ready;
   }

   @Override
   public final l.s.d_2<o> g(Object value, l.s.d_2<?> completion) {
      WaitForScanningContinuation continuation = new WaitForScanningContinuation(completion);
      continuation.scanState = value;
      return (l.s.d_2<o>) (l.s.d_2) continuation;
   }

   @Override
   public final Object u(Object value, Object completion) {
      return ((WaitForScanningContinuation) this.g(value, (l.s.d_2) completion)).m(o.a);
   }
}
