/*
 * Declares the storage operations for watch-history rows: insert one, delete one by id, delete
 * all, and read one page.
 */
package watchhistory.storage;

import java.util.List;

public interface WatchHistoryDao {

    void insert(WatchHistoryEntity historyEntity);

    void deleteById(String id);

    void deleteAll();

    List<WatchHistoryEntity> queryPage(int limit, int offset);
}
