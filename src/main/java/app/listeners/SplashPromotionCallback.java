package app.listeners;

import java.util.List;

import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Stateless callback shared through INSTANCE; results are written into static fields of
 * SplashScreenActivity.
 */
public final class SplashPromotionCallback  implements h_2 {

    public static final SplashPromotionCallback INSTANCE = new SplashPromotionCallback();


    @Override
    public final void a(Object o, l_2 error) {
        t snapshot = (t)o;

        List<Long> promotionslist = SplashScreenActivity.promotionIds;
        l_2 e = error;
        // Documents are read only when no error is passed and the snapshot is non-null.
        if (e == null){

            if (snapshot != null) {
                for (Object documentObject : snapshot.d()) {
                    g_2 document = (g_2)documentObject;
                    // Each document overwrites lastUpdated, so the last document in iteration
                    // order wins.
                    SplashScreenActivity.lastUpdated = document.e("stockBuffer");
                    boolean isPomotionEnabled = document.f("isPomotionEnabled", Boolean.class);
                }
            }
        }

    }
}
