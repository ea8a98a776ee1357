/*
 * A process-wide key/value cache that holds a fixed number of objects and drops the least recently
 * used one when full. One instance is created lazily and shared. Values go in only under keys that
 * are not already present, so a stored value stays until it is evicted or the cache is cleared.
 */
package com.belredex.allysian.utils;

import android.util.LruCache;

public class MemoryCache {
    private static MemoryCache instance;
    private LruCache<String, Object> mMemoryCache;

    /**
     * Synchronized so that concurrent first calls create a single instance, and init runs before
     * the instance is returned.
     */
    public static synchronized MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache();
            instance.init();
        }
        return instance;
    }

    private void init() {
        // sizeOf is left at its default, so this limits the number of entries
        final int cacheSize = 6 * 1024 * 1024;
        mMemoryCache = new LruCache<String, Object>(cacheSize) {
            @Override
            protected int sizeOf(String key, Object value) {
                return super.sizeOf(key, value);
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * A key that already maps to a value is left unchanged, so existing entries are never
     * replaced. The lookup also counts as a use, which refreshes that entry's recency.
     */
    public void addValueToMemoryCache(String key, Object value) {
        if (getValueFromMemCache(key) == null) {
            mMemoryCache.put(key, value);
        }
    }

    public Object getValueFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public void clear() {
        mMemoryCache.evictAll();
    }
}
