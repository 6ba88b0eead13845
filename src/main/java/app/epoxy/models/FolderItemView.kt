/*
 * Renders one folder row. setLocalVideoFolder loads the first video's thumbnail, shows the folder
 * name and a pluralised video count, then stores the folder so the container's click listener can
 * pass it to onClick. Until that first call the stored folder is null and taps are ignored.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.domain.models.LocalVideoFolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import life.dobby.kimchi.R

class FolderItemView(context: Context) : FrameLayout(context) {

    private val thumbnailView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView

    var onClick: ((LocalVideoFolder) -> Unit)? = null
    private var folder: LocalVideoFolder? = null

    /**
     * Resolved on first use, so the dimension is read only once a thumbnail is actually loaded.
     */
    private val cornerRadius: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.thumbnail_corner_radius)
    }

    init {
        inflate(context, R.layout.epoxy_local_video_folder_list_item_view, this)
        thumbnailView = findViewById(R.id.thumbnail_view)
        titleView = findViewById(R.id.title_view)
        subtitleView = findViewById(R.id.subtitle_view)
        findViewById<View>(R.id.item_container).setOnClickListener {
            folder?.let { folder ->
                onClick?.invoke(folder)
            }
        }
    }

    fun setLocalVideoFolder(folder: LocalVideoFolder) {
        val folderVideos = folder.videos
        val thumbnailVideo = folderVideos.firstOrNull()

        // An empty folder has nothing to show as a thumbnail, so clearing drops any image left
        // over from an earlier bind of this reused view.
        if (thumbnailVideo != null) {
            Glide.with(context.applicationContext)
                .asDrawable()
                .load(thumbnailVideo.contentUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterInside(), RoundedCorners(cornerRadius))
                .placeholder(R.drawable.video_thumbnail_placeholder)
                .into(thumbnailView)
        } else {
            Glide.with(context.applicationContext)
                .clear(thumbnailView)
        }

        titleView.text = folder.name
        // The count both selects the plural form and fills the format argument; in English, for
        // example, 1 picks the singular string and 3 the plural one.
        subtitleView.text = resources.getQuantityString(
            R.plurals.video_folder_video_count,
            folderVideos.size,
            folderVideos.size
        )

        this.folder = folder
    }
}
