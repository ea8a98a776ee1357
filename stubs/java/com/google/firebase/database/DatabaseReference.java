// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served), plain stand-in:
// a location: child(), push(), setValue(), removeValue(); writes complete at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    private static final Gson GSON = new Gson();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(Tree tree, List<String> path) {
        super(tree, Collections.unmodifiableList(path), null, null);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // No segment is checked for characters Firebase forbids in keys, such as '.', '#', '$',
        // '[' or ']', where Firebase throws.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(tree, childPath);
    }

    /** A child with a new key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    public Task<Void> setValue(Object value) {
        tree.set(path, value == null ? null : GSON.toJsonTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        int counter = pushCounter;
        // The last twelve characters count pushes within one millisecond, starting at zero, where
        // Firebase uses random characters.
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt(counter % 64);
            counter /= 64;
        }
        return new String(key);
    }
}
