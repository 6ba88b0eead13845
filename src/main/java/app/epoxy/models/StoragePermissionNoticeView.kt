/*
 * Shows the access prompt and forwards taps on its allow button to onAllowClick.
 */
package app.epoxy.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.AllowAccessBinding

class StoragePermissionNoticeView(context: Context) : FrameLayout(context) {

    private val binding = AllowAccessBinding.inflate(LayoutInflater.from(context), this, true)

    var onAllowClick: (() -> Unit)? = null

    init {
        // onAllowClick is read at tap time, so it can be assigned after construction; taps do
        // nothing while it is null.
        binding.allowButton.setOnClickListener {
            onAllowClick?.invoke()
        }
    }

    fun setIconHidden(iconHidden: Boolean) {
        binding.iconView.isVisible = !iconHidden
    }
}
