/*
 * Holds the chosen sort factor and order; by default it starts at modified date, descending.
 */
package life.dobby.kimchi.feats.sortoptionsdialog

import com.airbnb.mvrx.MvRxState
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

data class SortOptionsState(
    val sortFactor: VideoSortFactor = VideoSortFactor.ModifiedDate,
    val sortOrder: VideoSortOrder = VideoSortOrder.Descending
) : MvRxState
