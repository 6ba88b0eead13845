package life.dobby.kimchi.playerprocess.player.renderer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import timber.log.Timber

class CustomFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Only a view whose keepScreenOn is already true is touched, so a false flag is never turned on
   * here.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Timber.d("onAttachedToWindow: keepScreenOn: $keepScreenOn")
    // Toggle the flag so it is applied again to the newly attached window
    if (keepScreenOn) {
      keepScreenOn = false
      keepScreenOn = true
    }
  }
}
