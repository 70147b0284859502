// Stand-in for firebase-firestore's FirebaseFirestoreException.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    /**
     * Only a message is kept; the real exception also carries a Code, which getCode() returns.
     */
    FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
