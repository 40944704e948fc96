/*
 * Every call moves the DAO work onto Dispatchers.IO, so suspending callers may come from the main
 * thread while the blocking DAO runs elsewhere.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The one way to the erpCache table (callers' five shapes joined here): a cached reply per server, page url and user, off the main thread. */
class ErpRepository(private val dao: ErpDao) {
    suspend fun fetchErpEntry(hostUrl: String, url: String, userName: String): ErpEntry? =
        withContext(Dispatchers.IO) { dao.findEntry(hostUrl, url, userName) }

    suspend fun saveErpEntry(entry: ErpEntry): Long = withContext(Dispatchers.IO) { dao.insertEntry(entry) }

    /**
     * Writes a copy of entry with the new json. The id in entry picks the row, so it must come
     * from an earlier fetch or save.
     */
    suspend fun updateErpEntry(json: String, entry: ErpEntry): Int =
        withContext(Dispatchers.IO) { dao.updateEntry(entry.copy(json = json)) }

    /** Opens the database ahead of the first page that reads it (Room opens it on the first query). */
    suspend fun fetchData(): ErpEntry? = withContext(Dispatchers.IO) { dao.findEntry("", "", "") }
}
