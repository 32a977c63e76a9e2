// Stand-in for SnappyDB's DBFactory (SnappyDB's native library does not load on this JVM): the
// store keeps each key as a JSON file, written by Gson, in the app's files folder. Like the
// library, it opens only once at a time: open fails until the handle before it is closed.
package com.snappydb;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class DBFactory {

    private static final Set<String> OPEN = new HashSet<>();

    public static synchronized DB open(Context context) throws SnappydbException {
        final File folder = new File(context.getFilesDir(), "snappydb");
        folder.mkdirs();
        if (!OPEN.add(folder.getPath())) {
            throw new SnappydbException("already open: " + folder, null);
        }
        // Values are serialized with Gson here, not with the Kryo serialization SnappyDB uses, so
        // only what Gson can rebuild from JSON comes back.
        final Gson gson = new Gson();
        return new DB() {
            private boolean open = true;

            private File file(String key) {
                return new File(folder, key + ".json");
            }

            private String read(String key) throws SnappydbException {
                try {
                    return new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new SnappydbException("no value for " + key, e);
                }
            }

            @Override
            public void put(String key, Object value) throws SnappydbException {
                try {
                    Files.write(file(key).toPath(), gson.toJson(value).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new SnappydbException("cannot write " + key, e);
                }
            }

            @Override
            public void put(String key, Object[] values) throws SnappydbException {
                put(key, (Object) values);
            }

            @Override
            public <T> T getObject(String key, Class<T> type) throws SnappydbException {
                return gson.fromJson(read(key), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T> T[] getObjectArray(String key, Class<T> type) throws SnappydbException {
                return (T[]) gson.fromJson(read(key), Array.newInstance(type, 0).getClass());
            }

            @Override
            public boolean exists(String key) {
                return file(key).exists();
            }

            @Override
            public void del(String key) {
                file(key).delete();
            }

            @Override
            public void destroy() {
                // This only deletes the files and leaves the handle open and registered, whereas
                // SnappyDB's destroy also closes the database.
                File[] files = folder.listFiles();
                if (files != null) for (File f : files) f.delete();
            }

            @Override
            public void close() {
                synchronized (DBFactory.class) {
                    if (open) OPEN.remove(folder.getPath());
                    open = false;
                }
            }
        };
    }
}
