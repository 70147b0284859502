/*
 * Fills an Item's long description and category data from Firestore query results. The description
 * prefers a non-empty longDescription, then onlineDescription cut at its first '#', then
 * onlineDescription as it is. Categories are read from a list of maps, and only entries with a
 * non-blank documentId and name are kept. Each document overwrites the previous document's values,
 * so when there are several documents the last one wins.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.model.Category;
import app.model.Item;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.controller.AppController;

public final class LoginItemCallback implements EventListener<QuerySnapshot> {
    public final Item item;

    public LoginItemCallback(Item loginItem){
        item = loginItem;
    }

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException error){
        Item item = this.item;
        QuerySnapshot querySnapshot = obj;
        if (error == null && querySnapshot != null) {
            for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                if (documentSnapshot.get("longDescription", String.class) != null && documentSnapshot.get("longDescription", String.class).length() > 0) {
                    item.longDescription = documentSnapshot.get("longDescription", String.class);
                } else if (documentSnapshot.get("onlineDescription", String.class) != null && documentSnapshot.get("onlineDescription", String.class).contains("#")) {
                    // Keep only the part before the first '#'
                    String onlineDescription = Objects.requireNonNull(documentSnapshot.get("onlineDescription", String.class));
                    // For example, "Tablets 20mg#extra" becomes "Tablets 20mg", and a value that
                    // starts with '#' gives an empty description.
                    item.longDescription = onlineDescription.substring(0, Objects.requireNonNull(documentSnapshot.get("onlineDescription", String.class)).indexOf("#"));
                } else {
                    // Sets null when onlineDescription is absent as well.
                    item.longDescription = documentSnapshot.get("onlineDescription", String.class);
                }
                List list = (List) documentSnapshot.get("categories");
                ArrayList<String> arrayList = new ArrayList<>();
                ArrayList<Category> categoryList = new ArrayList<>();
                // A missing categories field leaves both lists empty rather than null.
                for (int i = 0; list != null && i < list.size(); i++) {
                    Category category = new Category();
                    Map map = (Map) list.get(i);
                    if (map.get("documentId") != null && map.get("documentId").toString().trim().length() > 0 && map.get("name") != null && map.get("name").toString().trim().length() > 0) {
                        // The display name follows the language flag, while category.label always
                        // keeps the name field.
                        if (AppController.isNonEnglish) {
                            arrayList.add(String.valueOf(map.get("nameArabic")).trim());
                        } else {
                            arrayList.add(String.valueOf(map.get("name")).trim());
                        }
                        category.documentId = map.get("documentId").toString().trim();
                        category.label = (String) map.get("name");
                        categoryList.add(category);
                    }
                }
                // Both lists are replaced, not appended to, for each document.
                item.categories = categoryList;
                item.categoryNames = arrayList;
            }
        }
    }
}
