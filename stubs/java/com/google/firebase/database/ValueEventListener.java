// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served), plain stand-in:
// told the data at a location when it is attached and each time it changes.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
