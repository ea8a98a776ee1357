// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served), plain stand-in:
// the in-memory data tree and the listeners attached to it; events are delivered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tree {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final JsonObject root = new JsonObject();
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Map<String, JsonElement> children = new LinkedHashMap<>();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    synchronized void listen(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
        Registration registration = new Registration(query, valueListener, childListener);
        registrations.add(registration);
        fire(registration);
    }

    synchronized void unlisten(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
        registrations.removeIf(registration -> registration.query.path.equals(query.path)
                && (valueListener != null && registration.valueListener == valueListener
                || childListener != null && registration.childListener == childListener));
    }

    synchronized void set(List<String> path, JsonElement value) {
        if (path.isEmpty()) {
            for (String key : new ArrayList<>(root.keySet())) {
                root.remove(key);
            }
            // When writing at the root, this stub keeps only an object value, and any other value
            // leaves the root empty; Firebase stores a primitive value at the root.
            if (value instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).entrySet()) {
                    root.add(entry.getKey(), entry.getValue());
                }
            }
        } else {
            JsonObject parent = root;
            for (int i = 0; i < path.size() - 1; i++) {
                JsonElement next = parent.get(path.get(i));
                if (!(next instanceof JsonObject)) {
                    if (value == null) {
                        return;
                    }
                    next = new JsonObject();
                    parent.add(path.get(i), next);
                }
                parent = (JsonObject) next;
            }
            String key = path.get(path.size() - 1);
            if (value == null || value.isJsonNull()) {
                parent.remove(key);
            } else {
                parent.add(key, value.deepCopy());
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            if (related(registration.query.path, path)) {
                fire(registration);
            }
        }
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private JsonElement get(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(key);
        }
        return node;
    }

    /** The children at the query's location that pass its filter, in key order. */
    private Map<String, JsonElement> children(Query query) {
        Map<String, JsonElement> result = new LinkedHashMap<>();
        JsonElement node = get(query.path);
        if (node instanceof JsonObject) {
            List<String> keys = new ArrayList<>(((JsonObject) node).keySet());
            // Keys are sorted here as plain strings, so "10" comes before "9". Firebase puts keys
            // that parse as 32-bit integers first, in numeric order, ahead of the other keys.
            java.util.Collections.sort(keys);
            for (String key : keys) {
                JsonElement child = ((JsonObject) node).get(key);
                if (query.orderByChild != null && query.equalTo != null) {
                    JsonElement field = child instanceof JsonObject ? ((JsonObject) child).get(query.orderByChild) : null;
                    if (!query.equalTo.equals(field)) {
                        continue;
                    }
                }
                result.put(key, child.deepCopy());
            }
        }
        return result;
    }

    private void fire(Registration registration) {
        Query query = registration.query;
        DatabaseReference ref = new DatabaseReference(this, query.path);
        Map<String, JsonElement> now = children(query);
        if (registration.valueListener != null) {
            JsonElement value;
            if (query.orderByChild != null && query.equalTo != null) {
                JsonObject filtered = new JsonObject();
                now.forEach(filtered::add);
                value = filtered.size() == 0 ? null : filtered;
            } else {
                JsonElement node = get(query.path);
                value = node == null ? null : node.deepCopy();
            }
            DataSnapshot snapshot = new DataSnapshot(ref, value);
            main.post(() -> {
                if (isRegistered(registration)) {
                    registration.valueListener.onDataChange(snapshot);
                }
            });
            return;
        }
        Map<String, JsonElement> before = registration.children;
        registration.children = now;
        String previous = null;
        for (Map.Entry<String, JsonElement> entry : now.entrySet()) {
            String key = entry.getKey();
            JsonElement old = before.get(key);
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), entry.getValue());
            String previousKey = previous;
            if (old == null) {
                main.post(() -> {
                    if (isRegistered(registration)) {
                        registration.childListener.onChildAdded(snapshot, previousKey);
                    }
                });
            } else if (!old.equals(entry.getValue())) {
                main.post(() -> {
                    if (isRegistered(registration)) {
                        registration.childListener.onChildChanged(snapshot, previousKey);
                    }
                });
            }
            previous = key;
        }
        // This stub posts removals after the adds and changes. Firebase raises child-removed
        // events before child-added and child-changed ones.
        for (Map.Entry<String, JsonElement> entry : before.entrySet()) {
            if (!now.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                main.post(() -> {
                    if (isRegistered(registration)) {
                        registration.childListener.onChildRemoved(snapshot);
                    }
                });
            }
        }
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }
}
