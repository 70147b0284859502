// Stand-in for firebase-firestore's CollectionReference: a query over all documents of one collection.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }
}
