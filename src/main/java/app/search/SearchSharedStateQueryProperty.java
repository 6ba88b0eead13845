/*
 * Describes SearchSharedState.query by its owner class, name and getter signature. get reads the
 * query from a SearchSharedState and throws ClassCastException for any other type.
 */
package app.search;

import life.dobby.kimchi.feats.search.SearchSharedState;

public final class SearchSharedStateQueryProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1 queryProperty = new SearchSharedStateQueryProperty();

    public SearchSharedStateQueryProperty() {
        super(SearchSharedState.class, "query", "getQuery()Ljava/lang/String;", 0);
    }

    @Override
    public final Object get(Object obj) {
        return ((SearchSharedState) obj).getQuery();
    }
}
