/*
 * Lazily supplies the Room database and a repository built over its DAO for a given context. The
 * repository initializer reads the database through getDatabaseLazy(), so the first repository
 * request also opens the database. The database itself comes from ErpDatabase's static cached
 * instance, so separate providers end up sharing one database object.
 */
package com.prinenex.work.base.database;

import org.jetbrains.annotations.NotNull;

import android.content.Context;

import unnamed.ErpRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class DatabaseProvider {
    @NotNull
    public final Context context;
    @NotNull
    public final Lazy databaseLazy;
    @NotNull
    public final Lazy repositoryLazy;

    public DatabaseProvider(@NotNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Neither initializer runs at construction; each runs on the first getValue() call of its
        // Lazy.
        this.databaseLazy = LazyKt.lazy(() -> createDatabase(this));
        this.repositoryLazy = LazyKt.lazy(() -> createRepository(this));
    }

    @NotNull
    public final ErpDatabase getDatabaseLazy() {
        return (ErpDatabase)this.databaseLazy.getValue();
    }

    @NotNull
    public final ErpRepository getErpRepository() {
        return (ErpRepository)this.repositoryLazy.getValue();
    }

    public static final ErpDatabase createDatabase(final DatabaseProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "this$0");
        return ErpDatabase.companion.getDatabase(provider.context);
    }

    public static final ErpRepository createRepository(final DatabaseProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "this$0");
        return new ErpRepository(provider.getDatabaseLazy().erpDao());
    }
}
