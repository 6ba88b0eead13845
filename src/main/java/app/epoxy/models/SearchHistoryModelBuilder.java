/*
 * Declares chainable setters for a search-history row: an id, a title, and two callbacks that each
 * receive a String.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Builder interface for {@link SearchHistoryModel_ SearchHistoryModel_} */
@SuppressWarnings("unchecked") public interface SearchHistoryModelBuilder {
  SearchHistoryModelBuilder id(CharSequence id);

  SearchHistoryModelBuilder title(CharSequence title);

  SearchHistoryModelBuilder onClick(Function1<? super String, Unit> onClick);

  /**
   * A separate handler from onClick, so deleting an entry can act differently from selecting it.
   */
  SearchHistoryModelBuilder onDeleteClick(Function1<? super String, Unit> onDeleteClick);
}
