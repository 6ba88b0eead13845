/*
 * Storage operations for search history rows: newest-first reads, inserts, full clears and single
 * deletes by hashedId.
 */
package app.searchhistory.data;

import java.util.List;

public interface SearchHistoryDao {

    List<SearchHistoryEntity> getRecent(int limit);

    void insert(SearchHistoryEntity history);

    void deleteAll();

    void deleteById(String hashedId);
}
