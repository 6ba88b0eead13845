/*
 * Shows the inflated empty-list prompt with an optional icon.
 */
package app.epoxy.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.PromptBinding

class NoVideosNoticeView(context: Context) : FrameLayout(context) {

    private val binding = PromptBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Passing true sets the icon to GONE, which frees its layout space.
     */
    fun setIconHidden(iconHidden: Boolean) {
        binding.iconView.isVisible = !iconHidden
    }
}
