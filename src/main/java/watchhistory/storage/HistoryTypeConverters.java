/*
 * Declares an empty final class with no fields or methods.
 */
package watchhistory.storage;

public final class HistoryTypeConverters {}
