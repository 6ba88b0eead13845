/*
 * Chainable setters for the clear-search-history Epoxy model; each returns the builder so calls
 * can be chained.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Builder interface for {@link ClearSearchHistoryModel_ ClearSearchHistoryModel_} */
@SuppressWarnings("unchecked") public interface ClearSearchHistoryModelBuilder {
  ClearSearchHistoryModelBuilder id(CharSequence id);

  ClearSearchHistoryModelBuilder onClick(Function0<Unit> onClick);
}
