package life.dobby.kimchi.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

// skips reloading the image when the same resource is set again
class FixedImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs, 0) {
    private var lastImageResId: Int? = null

    /**
     * The first call always loads. Only this method updates lastImageResId, so images set any
     * other way aren't tracked.
     */
    override fun setImageResource(resId: Int) {
        if (lastImageResId == null || lastImageResId != resId) {
            lastImageResId = resId
            super.setImageResource(resId)
        }
    }
}
