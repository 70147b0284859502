// Stand-in for firebase-firestore's Query: filters, orders and pages the documents of the in-memory store.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class Query {

    private interface Filter {
        boolean matches(Object fieldValue);
    }

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final Map<String, List<Filter>> filters;
    private final List<String> orderFields;
    private final String inequalityField;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new TreeMap<>(), new ArrayList<>(), null, Long.MAX_VALUE, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, Map<String, List<Filter>> filters, List<String> orderFields,
                  String inequalityField, long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderFields = orderFields;
        this.inequalityField = inequalityField;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    private Query where(String field, Filter filter, boolean inequality) {
        if (inequality && inequalityField != null && !inequalityField.equals(field)) {
            throw new IllegalArgumentException("Invalid Query. All where filters with an inequality must be on the same field. But you have inequality filters on '" + inequalityField + "' and '" + field + "'");
        }
        if (inequality && !orderFields.isEmpty() && !orderFields.get(0).equals(field)) {
            throw new IllegalArgumentException("Invalid query. You have an inequality where filter on field '" + field + "' and so you must also have '" + field + "' as your first orderBy() field, but your first orderBy() is currently on field '" + orderFields.get(0) + "' instead.");
        }
        Map<String, List<Filter>> added = new TreeMap<>(filters);
        List<Filter> fieldFilters = new ArrayList<>(added.containsKey(field) ? added.get(field) : new ArrayList<>());
        fieldFilters.add(filter);
        added.put(field, fieldFilters);
        return new Query(firestore, collectionPath, added, orderFields, inequality ? field : inequalityField, limit, startAfter);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, v -> compare(v, value) == 0, false);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
        }
        List<Object> copy = new ArrayList<>(values);
        return where(field, v -> {
            for (Object value : copy) if (compare(v, value) == 0) return true;
            return false;
        }, false);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, v -> rank(v) == rank(value) && compare(v, value) >= 0, true);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, v -> {
            if (!(v instanceof List)) return false;
            for (Object element : (List<?>) v) if (compare(element, value) == 0) return true;
            return false;
        }, false);
    }

    public Query orderBy(String field) {
        if (startAfter != null) {
            throw new IllegalArgumentException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
        }
        if (orderFields.isEmpty() && inequalityField != null && !inequalityField.equals(field)) {
            throw new IllegalArgumentException("Invalid query. You have an inequality where filter (whereLessThan(), whereGreaterThan(), etc.) on field '" + inequalityField + "' and so you must also have '" + inequalityField + "' as your first orderBy() field, but your first orderBy() is currently on field '" + field + "' instead.");
        }
        List<String> added = new ArrayList<>(orderFields);
        added.add(field);
        return new Query(firestore, collectionPath, filters, added, inequalityField, limit, startAfter);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orderFields, inequalityField, limit, startAfter);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter().");
        }
        for (String field : effectiveOrder()) {
            if (!snapshot.contains(field)) {
                throw new IllegalArgumentException("Invalid query. You are trying to start or end a query using a document for which the field '" + field + "' (used as the orderBy) does not exist.");
            }
        }
        return new Query(firestore, collectionPath, filters, orderFields, inequalityField, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> result = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> result.setResult(run()));
        return result.getTask();
    }

    /** Delivers the query's result on the main thread; the seed store never changes, so it is the only event. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        AtomicBoolean removed = new AtomicBoolean();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!removed.get()) listener.onEvent(run(), null);
        });
        return () -> removed.set(true);
    }

    /** The explicit orderBy fields, or the inequality field when none is given, as Firestore orders such a query. */
    private List<String> effectiveOrder() {
        List<String> order = new ArrayList<>(orderFields);
        if (order.isEmpty() && inequalityField != null) order.add(inequalityField);
        return order;
    }

    private QuerySnapshot run() {
        List<String> order = effectiveOrder();
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        Map<String, Map<String, Object>> collection = firestore.collections.get(collectionPath);
        if (collection != null) {
            documents:
            for (Map.Entry<String, Map<String, Object>> entry : collection.entrySet()) {
                QueryDocumentSnapshot document = new QueryDocumentSnapshot(entry.getKey(), entry.getValue());
                for (Map.Entry<String, List<Filter>> fieldFilters : filters.entrySet()) {
                    if (!document.contains(fieldFilters.getKey())) continue documents;
                    for (Filter filter : fieldFilters.getValue()) {
                        if (!filter.matches(document.get(fieldFilters.getKey()))) continue documents;
                    }
                }
                for (String field : order) {
                    if (!document.contains(field)) continue documents;
                }
                documents.add(document);
            }
        }
        Comparator<DocumentSnapshot> comparator = (a, b) -> {
            for (String field : order) {
                int c = compare(a.get(field), b.get(field));
                if (c != 0) return c;
            }
            return a.getId().compareTo(b.getId());
        };
        documents.sort(comparator);
        if (startAfter != null) documents.removeIf(document -> comparator.compare(document, startAfter) <= 0);
        if (documents.size() > limit) documents = documents.subList(0, (int) limit);
        return new QuerySnapshot(documents);
    }

    /** Firestore's order of value types: null, booleans, numbers, timestamps, strings, arrays, maps. */
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        if (value instanceof Map) return 6;
        // Blob, GeoPoint, DocumentReference and Timestamp values throw here, so any filter on them
        // fails, while the real SDK accepts and orders them (a Timestamp where Date sits here).
        throw new IllegalArgumentException("Unsupported type: " + value.getClass().getName());
    }

    private static boolean isWhole(Object number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    /** Compares as Firestore does: numbers by value (1 == 1L == 1.0), lists element-wise, maps entry-wise by sorted keys. */
    static int compare(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a == null) return 0;
        if (a instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            // Double.compare puts NaN above every other number, but Firestore orders NaN before
            // all other numbers, so sorting and range filters differ for NaN fields.
            return isWhole(x) && isWhole(y) ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof List) {
            Iterator<?> x = ((List<?>) a).iterator(), y = ((List<?>) b).iterator();
            while (x.hasNext() && y.hasNext()) {
                int c = compare(x.next(), y.next());
                if (c != 0) return c;
            }
            return Boolean.compare(x.hasNext(), y.hasNext());
        }
        if (a instanceof Map) {
            Iterator<? extends Map.Entry<?, ?>> x = new TreeMap<>((Map<?, ?>) a).entrySet().iterator(), y = new TreeMap<>((Map<?, ?>) b).entrySet().iterator();
            while (x.hasNext() && y.hasNext()) {
                Map.Entry<?, ?> e = x.next(), f = y.next();
                int c = compare(e.getKey(), f.getKey());
                if (c == 0) c = compare(e.getValue(), f.getValue());
                if (c != 0) return c;
            }
            return Boolean.compare(x.hasNext(), y.hasNext());
        }
        // Strings reach here, and String.compareTo orders them by UTF-16 code unit while Firestore
        // orders them by UTF-8 bytes; the two disagree only between characters outside the Basic
        // Multilingual Plane and those from U+E000 upward.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
