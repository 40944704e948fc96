/*
 * Builds one JSON text in the static initializer from StringDecryptor.decrypt and parses it with
 * Gson into a list of AreaData the first time getRegionList runs. The shared Lazy keeps that list
 * for later calls.
 */
package com.prinenex.erpmobile.entity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.google.gson.reflect.TypeToken;
import unnamed.StringDecryptor;

public final class RegionRepository {

    @NotNull
    public static final RegionRepository INSTANCE = new RegionRepository();

    @NotNull
    private static final String jsonSource;

    @NotNull
    private static final Lazy regionListLazy;

    private static final List loadRegionList() {
        // The anonymous TypeToken keeps the element type, so Gson builds AreaData objects rather
        // than generic maps.
        return (List)(new Gson()).fromJson(jsonSource, (new TypeToken<List<? extends AreaData>>() {
        }).getType());
    }

    @NotNull
    public final String getJsonSource() {
        return jsonSource;
    }

    @NotNull
    public final List<AreaData> getRegionList() {
        // The first call runs loadRegionList; later calls return the same stored list.
        Object value = regionListLazy.getValue();
        Intrinsics.checkNotNull(value, StringDecryptor.decrypt("", ""));
        return (List)value;
    }

    static {
        jsonSource = StringDecryptor.decrypt("",
                "");
        // The region list is parsed from the JSON source on first access
        regionListLazy = LazyKt.lazy(() -> loadRegionList());
    }

    private RegionRepository() {
    }
}
