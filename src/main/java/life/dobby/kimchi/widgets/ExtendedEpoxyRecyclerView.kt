package life.dobby.kimchi.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView

class ExtendedEpoxyRecyclerView(context: Context, attrs: AttributeSet?) : EpoxyRecyclerView(context, attrs, 0) {
    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // Only a DOWN during settling calls stopScroll(). The intercept decision is always left to the
        // base class.
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            // a new touch arrived while the list is still settling
            if (scrollState == SCROLL_STATE_SETTLING) {
                stopScroll()
            }
        }

        return super.onInterceptTouchEvent(motionEvent)
    }
}
