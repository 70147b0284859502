package app.notification.async;

import e.g.c.d0.x;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;

import java.util.ArrayList;

import app.model.Category;
import qa.wellcare.online.service.FirebaseMessageService;

public class CategoryListener implements h_2 {

    public final FirebaseMessageService service;
    public final x categoryRef;
    public final long categoryId;

    /**
     * Instantiates a new Category listener.
     *
     * @param service     the service
     * @param categoryRef the category ref
     * @param categoryId  the category id
     */
    public CategoryListener(FirebaseMessageService service, x categoryRef, long categoryId) {
        this.service = service;
        this.categoryRef = categoryRef;
        this.categoryId = categoryId;
    }

    @Override
    public void a(Object snapshot, l_2 e) {
        t result = (t) snapshot;
        if(e == null && result != null) {
            ArrayList<g_2> snapshots = (ArrayList<g_2>) (ArrayList) result.d();
            Category category = null;
            for(g_2 docSnapshot : snapshots) {
                category = Category.fromSnapshot(docSnapshot);
            }
            if(category != null) {
                x imageRef = categoryRef.e("liveCategories").e(category.photoStoragePath.trim());
                Thread thread = new Thread(new CategoryImageTask(this, imageRef, category));
                thread.start();
            }
        }
    }
}
