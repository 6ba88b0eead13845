package app.search;

import life.dobby.kimchi.feats.search.SearchSharedState;

/**
 * Property reference reading query from a SearchSharedState.
 */
public final class SearchSharedStateQueryAccessor extends l.u.c.q {
    public static final l.a.i instance = new SearchSharedStateQueryAccessor();

    public SearchSharedStateQueryAccessor() {
        // The descriptor is the JVM signature of getQuery.
        super(SearchSharedState.class, "query", "getQuery()Ljava/lang/String;", 0);
    }

    @Override
    public final Object get(Object obj) {
        return ((SearchSharedState) obj).getQuery();
    }
}
