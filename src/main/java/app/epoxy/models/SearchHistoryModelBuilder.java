package app.epoxy.models;

/** Builder interface for {@link SearchHistoryModel_ SearchHistoryModel_} */
@SuppressWarnings("unchecked") public interface SearchHistoryModelBuilder {
}
