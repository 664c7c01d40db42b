// Stand-in for Cloud Firestore (firebase-firestore): a named collection (the app calls nothing on it).
package com.google.firebase.firestore;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }
}
