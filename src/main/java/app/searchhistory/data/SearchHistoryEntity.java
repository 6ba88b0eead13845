/*
 * Immutable value object for one search history row, holding the hashed id, the query text, an
 * optional source and a creation timestamp, with equality covering all four fields.
 */
package app.searchhistory.data;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryEntity {
    public final String hashedId;
    public final String query;
    public final String source;
    public final long createdAt;

    public SearchHistoryEntity(String hashedId, String query, String source, long createdAt) {
        this.hashedId = hashedId;
        this.query = query;
        this.source = source;
        this.createdAt = createdAt;
    }

    // createdAt defaults to the current time.
    public SearchHistoryEntity(String hashedId, String query, String source) {
        // The timestamp is read at construction, so two entities built from the same three
        // arguments at different moments are usually not equal.
        this(hashedId, query, source, System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchHistoryEntity)) return false;
        SearchHistoryEntity that = (SearchHistoryEntity) other;

        // Intrinsics.areEqual compares with equals but treats two nulls as equal, so null fields
        // never throw here.
        if (!Intrinsics.areEqual(hashedId, that.hashedId)) return false;
        if (!Intrinsics.areEqual(query, that.query)) return false;
        if (!Intrinsics.areEqual(source, that.source)) return false;
        if (createdAt != that.createdAt) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null strings contribute 0, and each field is folded in with the 31 multiplier, so
        // objects that are equal always produce the same hash.
        int result = hashedId != null ? hashedId.hashCode() : 0;
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + Long.hashCode(createdAt);
        return result;
    }

    @Override
    public String toString() {
        return "SearchHistoryEntity(hashedId=" + hashedId + ", query=" + query + ", source=" + source + ", createdAt=" + createdAt + ")";
    }
}
