/*
 * Renders one video row. Callers set localVideo and displayDate, then call bind, which loads the
 * thumbnail and fills in the title, size, resolution and duration, plus either the folder name or
 * the modified date. The click listener passes the current localVideo to onClick.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.url.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Date
import kotlin.math.min
import kotlin.math.roundToInt
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.LocalVideo

class VideoItemView(context: Context) : FrameLayout(context) {

    private val thumbnailView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val durationView: TextView
    private val folderIconView: View
    private val folderView: TextView
    private val dateView: TextView

    /**
     * Must be assigned before bind runs or the item is tapped; otherwise the lateinit access
     * throws.
     */
    lateinit var localVideo: LocalVideo
    var displayDate = false
    var onClick: ((LocalVideo) -> Unit)? = null

    private val cornerRadius: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.thumbnail_corner_radius)
    }

    init {
        inflate(context, R.layout.epoxy_local_video_list_item_view, this)
        thumbnailView = findViewById(R.id.thumbnail_view)
        titleView = findViewById(R.id.title_view)
        subtitleView = findViewById(R.id.subtitle_view)
        durationView = findViewById(R.id.duration_view)
        folderIconView = findViewById(R.id.folder_icon_view)
        folderView = findViewById(R.id.folder_view)
        dateView = findViewById(R.id.date_view)
        findViewById<View>(R.id.item_container).setOnClickListener {
            onClick?.invoke(localVideo)
        }
    }

    fun bind() {
        val video = localVideo
        Glide.with(context.applicationContext)
            .asDrawable()
            .load(video.contentUri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(CenterInside(), RoundedCorners(cornerRadius))
            .placeholder(R.drawable.video_thumbnail_placeholder)
            .into(thumbnailView)

        titleView.text = video.title

        val size = video.size.toFloat()
        // Sizes use binary units: 5242880 bytes is not under 1048576 but is under 1073741824, so
        // it shows as 5242880/1048576 = 5.0MB.
        val sizeText = when {
            size < 1048576f -> "%.1fKB".format(size / 1024f)
            size < 1073741824f -> "%.1fMB".format(size / 1048576f)
            else -> "%.1fGB".format(size / 1073741824f)
        }
        // Resolution label is taken from the shorter side of the video
        val shorterSide = min(video.width, video.height)
        // For example, 1920x1080 has a shorter side of 1080, which fails < 1080 and passes < 1440,
        // so the label is 1080p; a zero or negative dimension gives Unknown.
        val resolutionLabel = when {
            shorterSide <= 0 -> "Unknown"
            shorterSide < 720 -> "SD"
            shorterSide < 1080 -> "720p"
            shorterSide < 1440 -> "1080p"
            shorterSide < 2160 -> "1440p"
            shorterSide < 4320 -> "4k"
            else -> "8k+"
        }
        subtitleView.text = "$resolutionLabel | $sizeText"
        // Milliseconds are rounded to whole seconds; for example, 90500 becomes 90.5, which rounds
        // to 91.
        durationView.text = TimeUtils.formatDuration((video.durationMillis / 1000f).roundToInt())

        // The folder icon and name appear only when the date does not, so each row shows exactly
        // one of the two.
        folderIconView.isVisible = displayDate.not()
        folderView.isVisible = displayDate.not()
        folderView.text = video.bucketName
        dateView.isVisible = displayDate
        if (displayDate) {
            // modifiedDate is multiplied by 1000 because Date takes milliseconds, so the stored
            // value is treated as seconds.
            val date = video.modifiedDate * 1000L
            dateView.text = TimeUtils.getDateTimeFormat().format(Date(date))
        }
    }
}
