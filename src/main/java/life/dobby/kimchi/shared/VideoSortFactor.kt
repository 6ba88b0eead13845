/*
 * Video sort keys, each carrying a short name; @Keep preserves them through shrinking.
 */
package life.dobby.kimchi.shared

import androidx.annotation.Keep

@Keep
enum class VideoSortFactor(val shortName: String) {
    ModifiedDate("modified"),
    AddedDate("added"),
    FileName("name"),
    FileSize("size"),
    Duration("dur")
}
