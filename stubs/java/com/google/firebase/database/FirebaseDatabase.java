// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served), plain stand-in:
// the database, here one in-memory tree in this process (as the real client works offline: local writes are
// seen at once by this client's listeners; nothing reaches a server).
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Tree tree = new Tree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, java.util.Collections.<String>emptyList());
    }
}
