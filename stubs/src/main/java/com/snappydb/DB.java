// Stand-in for SnappyDB's DB (SnappyDB's native library does not load on this JVM): a key-value
// store of objects.
package com.snappydb;

public interface DB {
    void put(String key, Object value) throws SnappydbException;

    void put(String key, Object[] values) throws SnappydbException;

    <T> T getObject(String key, Class<T> type) throws SnappydbException;

    <T> T[] getObjectArray(String key, Class<T> type) throws SnappydbException;

    boolean exists(String key) throws SnappydbException;

    void del(String key) throws SnappydbException;

    void destroy() throws SnappydbException;

    void close() throws SnappydbException;
}
