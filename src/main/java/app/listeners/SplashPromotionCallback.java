/*
 * Shared singleton Firestore listener that copies each document's stockBuffer into
 * SplashScreenActivity.lastUpdated. When there are several documents, the last one's value
 * remains. ItemsResponseCallback keeps only items whose availableStock is above this value. When
 * error is non-null or the snapshot is null, lastUpdated keeps its earlier value.
 */
package app.listeners;

import java.util.List;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.SplashScreenActivity;

public final class SplashPromotionCallback  implements EventListener<QuerySnapshot> {

    public static final SplashPromotionCallback INSTANCE = new SplashPromotionCallback();


    @Override
    public final void onEvent(QuerySnapshot o, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = o;

        List<Long> promotionslist = SplashScreenActivity.promotionIds;
        FirebaseFirestoreException e = error;
        if (e == null){

            if (snapshot != null) {
                for (Object documentObject : snapshot.getDocuments()) {
                    DocumentSnapshot document = (DocumentSnapshot)documentObject;
                    SplashScreenActivity.lastUpdated = document.getLong("stockBuffer");
                    boolean isPomotionEnabled = Boolean.TRUE.equals(document.get("isPomotionEnabled", Boolean.class));
                }
            }
        }

    }
}
