package app.files

import app.domain.models.LocalVideoFolder

/** Orders the folders of the Files tab by name (ignoring case), then by id. */
class FoldersComparator : Comparator<LocalVideoFolder> {
    override fun compare(a: LocalVideoFolder, b: LocalVideoFolder): Int {
        val byName = String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name)
        return if (byName != 0) byName else a.folderId.compareTo(b.folderId)
    }
}
