package com.zeus.ads.cache;

/**
 * String key-value store scoped by table name. insertAsync returns before the write has finished.
 */
public interface CacheStore {
    void createTable(String tableName);

    void insert(String tableName, String k, String v);

    int delete(String tableName, String key);

    String query(String tableName, String key);

    void insertAsync(final String tableName, final String k, final String v);
}
