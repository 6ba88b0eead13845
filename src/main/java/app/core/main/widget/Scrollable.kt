package app.core.main.widget

import android.content.Context
import com.airbnb.epoxy.Carousel

/**
 * A horizontal list that the home screen scrolls back to its start when the watch histories
 * change (HomeFragment's carousel onBind); the recent videos carousel is one.
 */
open class Scrollable(context: Context) : Carousel(context)
