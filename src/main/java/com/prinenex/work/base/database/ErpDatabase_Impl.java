/*
 * Concrete Room database behind ErpDatabase, providing the open helper, the invalidation tracker
 * for erpCache, table clearing and the lazily created DAO. Room passes its configuration to
 * createOpenHelper. The RoomOpenHelper delegate then creates the schema in a fresh file, validates
 * an existing one, and runs the open sequence. The static accessors let that anonymous delegate
 * reach the base class's callback list and database field.
 */
package com.prinenex.work.base.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ErpDao;
import unnamed.ErpDaoImpl;

public final class ErpDatabase_Impl extends ErpDatabase {
    /**
     * Volatile to support the double-checked creation in erpDao().
     */
    public volatile ErpDao erpDao;

    /**
     * The three callback accessors return the same mCallbacks list; they differ in which delegate
     * hook calls them.
     */
    public static List<RoomDatabase.Callback> getDestructiveCallbacks(ErpDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCreateCallbacks(ErpDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Records the opened database in the base class so later queries run against it.
     */
    public static SupportSQLiteDatabase setDatabase(ErpDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }

    public static void initInvalidationTracker(ErpDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List<RoomDatabase.Callback> getOpenCallbacks(ErpDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 1 matches the @Database version; the two hash strings after the delegate are
        // used by RoomOpenHelper to check the identity hash stored in the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // id is an auto-increment primary key, and every other column is non-null text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `erpCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host` TEXT NOT NULL, `url` TEXT NOT NULL, `username` TEXT NOT NULL, `pageData` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row holding the schema hash, which later
                // opens can read.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74f60d87a765570b14559cab965524c9')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops erpCache, then tells registered callbacks that a destructive migration
                // happened.
                db.execSQL("DROP TABLE IF EXISTS `erpCache`");
                // mCallbacks can be null when no callbacks were configured, so each callback loop
                // is guarded.
                if (ErpDatabase_Impl.getDestructiveCallbacks(ErpDatabase_Impl.this) != null) {
                    for (RoomDatabase.Callback _callback : ErpDatabase_Impl.getDestructiveCallbacks(ErpDatabase_Impl.this)) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (ErpDatabase_Impl.getCreateCallbacks(ErpDatabase_Impl.this) != null) {
                    for (RoomDatabase.Callback _callback : ErpDatabase_Impl.getCreateCallbacks(ErpDatabase_Impl.this)) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is recorded and the invalidation tracker initialized before user
                // onOpen callbacks, so any query those callbacks issue finds both ready.
                ErpDatabase_Impl.setDatabase(ErpDatabase_Impl.this, db);
                ErpDatabase_Impl.initInvalidationTracker(ErpDatabase_Impl.this, db);
                if (ErpDatabase_Impl.getOpenCallbacks(ErpDatabase_Impl.this) != null) {
                    for (RoomDatabase.Callback _callback : ErpDatabase_Impl.getOpenCallbacks(ErpDatabase_Impl.this)) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Expected shape of erpCache. In each Column, true means NOT NULL; the 1 on id is
                // its primary-key position, and 0 marks a column outside the key.
                final HashMap<String, TableInfo.Column> _columnsErpCache = new HashMap<String, TableInfo.Column>(5);
                _columnsErpCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsErpCache.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsErpCache.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsErpCache.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsErpCache.put("pageData", new TableInfo.Column("pageData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysErpCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesErpCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoErpCache = new TableInfo("erpCache", _columnsErpCache, _foreignKeysErpCache, _indicesErpCache);
                // This is the table as it actually exists in the file. Any difference in columns,
                // foreign keys or indices fails validation, and the message shows both forms.
                final TableInfo _existingErpCache = TableInfo.read(db, "erpCache");
                if (!_infoErpCache.equals(_existingErpCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "erpCache(com.prinenex.work.base.database.ErpEntry).\n"
                            + " Expected:\n" + _infoErpCache + "\n"
                            + " Found:\n" + _existingErpCache);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "74f60d87a765570b14559cab965524c9", "7e1d79cf636d6f3f37a616714f62313f");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only erpCache is tracked, with no shadow tables or views to map.
        return new InvalidationTracker(ErpDatabase_Impl.this, _shadowTablesMap, _viewTables, "erpCache");
    }

    @Override
    public void clearAllTables() {
        // Clearing runs blocking SQL, so it is rejected on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally commits the delete only if it was marked successful, and
            // rolls it back if execSQL threw.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `erpCache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file before VACUUM shrinks
            // it. VACUUM is skipped while a transaction is still open, because SQLite cannot
            // vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO's required type converters are taken from its implementation class.
        _typeConvertersMap.put(ErpDao.class, ErpDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so both the spec set and the migration list are empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public ErpDao erpDao() {
        // The unlocked read serves the usual case, and the re-check under the lock keeps two
        // threads from each creating a DAO.
        if (erpDao != null) {
            return erpDao;
        } else {
            synchronized(this) {
                if(erpDao == null) {
                    erpDao = new ErpDaoImpl(this);
                }
                return erpDao;
            }
        }
    }
}
