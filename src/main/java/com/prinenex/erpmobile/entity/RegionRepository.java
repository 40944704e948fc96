package com.prinenex.erpmobile.entity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import unnamed.NullChecks;
import unnamed.JsonConverter;
import unnamed.LazyValue;
import unnamed.LazyFactory;
import unnamed.TypeTokenHelper;
import unnamed.StringDecryptor;

public final class RegionRepository {

    @NotNull
    public static final RegionRepository INSTANCE = new RegionRepository();

    @NotNull
    private static final String jsonSource;

    @NotNull
    private static final LazyValue regionListLazy;

    private static final List loadRegionList() {
        return (List)(new JsonConverter()).fromJson(jsonSource, (new TypeTokenHelper<List<? extends AreaData>>() {
        }).getType());
    }

    @NotNull
    public final String getJsonSource() {
        return jsonSource;
    }

    @NotNull
    public final List<AreaData> getRegionList() {
        Object value = regionListLazy.getValue();
        NullChecks.checkNotNull(value, StringDecryptor.decrypt("", ""));
        return (List)value;
    }

    static {
        jsonSource = StringDecryptor.decrypt("",
                "");
        // The region list is parsed from the JSON source on first access
        regionListLazy = LazyFactory.lazy(() -> loadRegionList());
    }

    private RegionRepository() {
    }
}
