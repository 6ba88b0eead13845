/*
 * Service stub whose onBind returns null, so binding clients receive no interface.
 */
package life.dobby.kimchi.playerprocess.android

import android.app.Service
import android.content.Intent
import android.os.IBinder

class StubService : Service() {
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }
}
