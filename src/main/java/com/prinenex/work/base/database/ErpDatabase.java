/*
 * Declares the Room database holding the one ErpEntry entity at schema version 1 and exposes its
 * DAO. A static volatile field caches a single instance. The companion's getDatabase builds that
 * instance on first use with double-checked locking, on the file erpDataBase.db.
 */
package com.prinenex.work.base.database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErpDao;
import unnamed.ErpEntry;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = {ErpEntry.class}, version = 1, exportSchema = false)
public abstract class ErpDatabase extends RoomDatabase {

    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    @Nullable
    public static volatile ErpDatabase instance;

    @NotNull
    public abstract ErpDao erpDao();

    public static final ErpDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(ErpDatabase in) {
        instance = in;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker in) {
            this();
        }

        @NotNull
        public final ErpDatabase getDatabase(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final ErpDatabase oldInstance = ErpDatabase.getInstance();
            if (oldInstance == null) {
                // The second read inside the lock stops two threads that both saw null from each
                // building a database.
                synchronized (this) {
                    final ErpDatabase currentInstance = ErpDatabase.getInstance();
                    if (currentInstance != null) {
                        return currentInstance;
                    }
                    // The application context is used so that the cached database does not keep a
                    // short-lived activity context alive.
                    final Context appContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                    final ErpDatabase newInstance = Room.databaseBuilder(appContext, ErpDatabase.class, "erpDataBase.db").addMigrations().build();
                    ErpDatabase.setInstance(newInstance);
                    return newInstance;
                }
            }
            return oldInstance;
        }
    }
}
