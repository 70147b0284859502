package app.listeners;

import app.model.Item;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.LoginActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Firestore listener adding fetched items to HomeFragment.suggestedProducts when not already present
 */
public final class LoginFavoritesCallback implements h_2 {

    public final LoginActivity activity;

    public LoginFavoritesCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object task, l_2 exception) {
        LoginActivity activity = this.activity;
        t querySnapshot = (t) task;
        if (exception == null) {
            if (querySnapshot != null) {
                for (g_2 document : querySnapshot.d()) {
                    Item item = Item.fromSnapshot(document);
                    if (!activity.containsItem(item, HomeFragment.suggestedProducts))
                        HomeFragment.suggestedProducts.add(item);
                }
            }
        }
    }
}
