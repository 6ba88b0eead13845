package life.dobby.kimchi.widgets

import android.content.Context
import app.core.main.widget.Scrollable

/**
 * The home screen's horizontal carousel of recent videos (built by [RecentVideosCarouselModel_]).
 */
class RecentVideosCarousel(context: Context) : Scrollable(context)
