/*
 * Ascending or descending sort direction, each with a short string name.
 */
package life.dobby.kimchi.shared

import androidx.annotation.Keep

@Keep
enum class VideoSortOrder(val shortName: String) {
    Ascending("asc"),
    Descending("desc")
}
