// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served), plain stand-in:
// the exception form of a DatabaseError.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
