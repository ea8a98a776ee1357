// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served), plain stand-in:
// a location with an optional filter (orderByChild + equalTo), to which listeners are attached and from which they are removed.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class Query {

    final Tree tree;
    final List<String> path;
    final String orderByChild;
    final JsonElement equalTo;

    Query(Tree tree, List<String> path, String orderByChild, JsonElement equalTo) {
        this.tree = tree;
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String child) {
        // A second orderByChild simply replaces the first here; Firebase throws when orderBy calls
        // are combined.
        return new Query(tree, path, child, equalTo);
    }

    public Query equalTo(boolean value) {
        return new Query(tree, path, orderByChild, new JsonPrimitive(value));
    }

    public Query equalTo(String value) {
        // A null value drops the filter here, while Firebase then matches children whose value is
        // null.
        return new Query(tree, path, orderByChild, value == null ? null : new JsonPrimitive(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.listen(this, listener, null);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.listen(this, null, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.unlisten(this, listener, null);
    }

    public void removeEventListener(ChildEventListener listener) {
        tree.unlisten(this, null, listener);
    }
}
