package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The cached server replies, read and written off the main thread. */
class ErpRepository(private val dao: ErpDao) {
    suspend fun findEntry(hostUrl: String, url: String, userName: String): ErpEntry? =
        withContext(Dispatchers.IO) { dao.findEntry(hostUrl, url, userName) }

    suspend fun insertEntry(entry: ErpEntry): Long = withContext(Dispatchers.IO) { dao.insertEntry(entry) }

    suspend fun updateEntry(json: String, entry: ErpEntry): Int =
        withContext(Dispatchers.IO) { dao.updateEntry(entry.copy(json = json)) }
}
