/*
 * Runs ErpDao's queries by hand through the RoomDatabase. Reads go through db.query with bound
 * arguments, and writes go through the writable SupportSQLiteDatabase; both build their columns
 * with one ContentValues helper.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.Collections;
import java.util.List;

/** ErpDao on the table that ErpDatabase_Impl creates (erpCache: id, host, url, username, pageData). */
public final class ErpDaoImpl implements ErpDao {
    private final RoomDatabase db;

    public ErpDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ErpEntry findEntry(String hostUrl, String url, String userName) {
        try (Cursor c = db.query(new SimpleSQLiteQuery(
                "SELECT id, host, url, username, pageData FROM erpCache WHERE host = ? AND url = ? AND username = ? LIMIT 1",
                new Object[]{hostUrl, url, userName}))) {
            // Column indexes follow the SELECT order: 0 id, 1 host, 2 url, 3 username, 4 pageData.
            return c.moveToFirst() ? new ErpEntry(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)) : null;
        }
    }

    @Override
    public long insertEntry(ErpEntry entry) {
        // With CONFLICT_REPLACE, a row clashing on a unique key such as id is replaced. Returns
        // the new row id, or -1 on failure.
        return db.getOpenHelper().getWritableDatabase().insert("erpCache", SQLiteDatabase.CONFLICT_REPLACE, values(entry));
    }

    @Override
    public int updateEntry(ErpEntry entry) {
        // Matches by id only, so an entry whose id is 0 changes no row unless one has id 0.
        // Returns the count of rows changed.
        return db.getOpenHelper().getWritableDatabase().update("erpCache", SQLiteDatabase.CONFLICT_REPLACE,
                values(entry), "id = ?", new Object[]{entry.getId()});
    }

    private static ContentValues values(ErpEntry entry) {
        ContentValues v = new ContentValues();
        // An id of 0 is left out, so SQLite assigns the next rowid on insert, and insertEntry
        // returns it.
        if (entry.getId() != 0) {
            v.put("id", entry.getId());
        }
        v.put("host", entry.getHostUrl());
        v.put("url", entry.getUrl());
        v.put("username", entry.getUserName());
        v.put("pageData", entry.getJson());
        return v;
    }
}
