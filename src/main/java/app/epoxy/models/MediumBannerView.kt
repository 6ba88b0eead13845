/*
 * Hosts one ad view supplied from outside and moves it into this banner's container when it is
 * assigned.
 */
package app.epoxy.models

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.EpoxyMediumBannerViewBinding
import com.mopub.mobileads.MoPubView

class MediumBannerView(context: Context) : FrameLayout(context) {

    private val binding = EpoxyMediumBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    var adView: MoPubView? = null
        set(adView) {
            // Assigning the same view again returns early, so it is not detached and re-added.
            if (field === adView) {
                return
            }
            field = adView

            binding.adViewContainer.removeAllViews()

            // A view can have only one parent, so it is removed from its previous host before
            // being added here; assigning null just leaves the container empty.
            if (adView != null) {
                (adView.parent as? ViewGroup)?.removeView(adView)

                binding.adViewContainer.addView(adView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
}
