package app.epoxy.models;

/** Builder interface for {@link SearchSuggestionModel_ SearchSuggestionModel_} */
@SuppressWarnings({"unchecked", "MissingAsync"})
public interface SearchSuggestionModelBuilder {
}
