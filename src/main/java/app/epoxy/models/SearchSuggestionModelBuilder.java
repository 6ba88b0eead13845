/*
 * Declares chainable setters for a search-suggestion model: an id, a title, and a click callback.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Builder interface for {@link SearchSuggestionModel_ SearchSuggestionModel_} */
@SuppressWarnings({"unchecked", "MissingAsync"})
public interface SearchSuggestionModelBuilder {
  SearchSuggestionModelBuilder id(CharSequence id);

  SearchSuggestionModelBuilder title(CharSequence title);

  // The wildcard lets a callback typed on any supertype of String be passed.
  SearchSuggestionModelBuilder onClick(Function1<? super String, Unit> onClick);
}
