/*
 * Map whose lookups never miss for String keys: get falls back to the key, so an unmapped "Save"
 * returns "Save".
 */
package com.ax.common.language;

import java.util.HashMap;

/**
 * Translations by source text: a text with no entry translates to itself.
 */
public class CustomHashMap extends HashMap<String, String> {
    @Override
    public String get(Object key) {
        String value = super.get(key);
        return value != null ? value : (String) key;
    }
}
