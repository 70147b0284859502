// Stand-in for firebase-firestore's ListenerRegistration.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
