package app.listeners;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.model.Basket;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.ItemsActivity;

/**
 * Turns each property of the loaded documents into a Basket and starts a property-details load for
 * each one.
 */
public final class ItemPropertyLoader implements h_2 {
    public final ItemsActivity activity;

    @Override
    public final void a(Object result, l_2 ex) {
        ItemsActivity itemActivity = this.activity;
        t snapshot = (t)result;
        // On error or with no snapshot nothing is loaded.
        if (ex == null && snapshot != null) {
            Iterator documents = snapshot.d().iterator();

            while(documents.hasNext()) {
                g_2 document = (g_2)documents.next();
                if (document.c("properties") != null) {
                    List properties = (List)document.c("properties");
                    if (properties != null) {
                        for(int i = 0; i < properties.size(); ++i) {
                            // Each entry must be a map; its "documentId" becomes the basket title
                            // and "propertyName" its key.
                            Map property = (Map)properties.get(i);
                            String propertyName = (String)property.get("propertyName");

                            Basket basket = new Basket(propertyName, 777);
                            basket.title = (String)property.get("documentId");

                            ((Long)property.get("idPropery")).longValue();
                            basket.key = (String)property.get("propertyName");

                            // A property needs a non-empty document id and name; otherwise no
                            // details query is made for it.
                            if (basket.title != null && basket.title.length() > 0 && basket.key != null && basket.key.length() > 0) {
                                // Orders the property details by "sequenceNo" and limits them to 10 results.
                                e.g.c.v.r query = itemActivity.firestore.a("propertyDetails").h("parent.documentId", basket.title);
                                e.g.c.v.j_2 sequencePath = e.g.c.v.j_2.a("sequenceNo");
                                e.g.a.c.a.p(sequencePath, "Provided field path must not be null.");
                                e.g.c.v.c0.j_2 sequenceInternal = sequencePath.b;
                                e.g.c.v.a0.d0 queryOptions = query.a_4;
                                // Firestore rejects an orderBy added after a start or end cursor,
                                // so both are checked first.
                                if (queryOptions.k != null) {
                                    throw new IllegalArgumentException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
                                } else if (queryOptions.l != null) {
                                    throw new IllegalArgumentException("Invalid query. You must not call Query.endAt() or Query.endBefore() before calling Query.orderBy().");
                                } else {
                                    e.g.c.v.c0.j_2 inequalityField = queryOptions.g();
                                    if (query.a_4.c() == null && inequalityField != null) {
                                        query.f(sequenceInternal, inequalityField);
                                    }

                                    queryOptions = query.a_4;
                                    e.g.c.v.a0.c0 orderBy = new e.g.c.v.a0.c0(1, sequenceInternal);

                                    e.g.a.c.a.r0(!queryOptions.i(), "No ordering is allowed for document query");
                                    // With no ordering yet, an inequality filter on a field other
                                    // than "sequenceNo" is rejected, because Firestore requires
                                    // the first orderBy to be on that field.
                                    if (queryOptions.c_4.isEmpty()) {
                                        e.g.c.v.c0.d_2 firstField = queryOptions.g();
                                        if (firstField != null && !firstField.equals(sequenceInternal)) {
                                            e.g.a.c.a.X("First orderBy must match inequality field");
                                            throw null;
                                        }
                                    }

                                    List existingOrders = queryOptions.c_4;
                                    // Existing orders are copied and the new one appended, so
                                    // earlier orderings keep precedence and the original query is
                                    // left unchanged.
                                    ArrayList orders = new ArrayList(existingOrders);
                                    orders.add(orderBy);

                                    Object ascendingKeyOrder = e.g.c.v.a0.d0.a_4;
                                    e.g.c.v.c0.m_2 collectionId = queryOptions.g;
                                    String base = queryOptions.h;
                                    List<e.g.c.v.a0.q> filters = queryOptions.f;
                                    e.g.c.v.a0.j_2 start = queryOptions.k;
                                    e.g.c.v.a0.j_2 end = queryOptions.l;
                                    long limit = 10L;

                                    FirebaseFirestore firestore = query.b;
                                    Objects.requireNonNull(firestore);
                                    // The new query keeps the old collection, filters and cursors;
                                    // each property gets its own listener bound to its basket.
                                    e.g.c.v.a0.d0 newQueryOptions = new e.g.c.v.a0.d0(collectionId, base, filters, orders, limit, 1, start, end);
                                    ItemsLoadListener listener = new ItemsLoadListener(itemActivity, basket);
                                    (new e.g.c.v.r(newQueryOptions, firestore)).a(listener);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    public ItemPropertyLoader(ItemsActivity itemsActivity) {
        this.activity = itemsActivity;
    }
}
