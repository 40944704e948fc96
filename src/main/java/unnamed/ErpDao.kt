/*
 * Looks up one row by server, url and user, giving null if none, and inserts or updates a row.
 */
package unnamed

/** The erpCache table (ErpDatabase). Runs on the caller's thread: not the main one. */
interface ErpDao {
    fun findEntry(hostUrl: String, url: String, userName: String): ErpEntry?

    fun insertEntry(entry: ErpEntry): Long

    fun updateEntry(entry: ErpEntry): Int
}
