// Stand-in for firebase-firestore's DocumentSnapshot: one document of the in-memory store; dotted field paths read nested maps.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private static final Object MISSING = new Object();

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    private Object field(String field) {
        Object value = data;
        // An empty segment, as in "a..b" or a path with a leading or trailing dot, just finds no
        // field in this stub. Firestore instead rejects such a path with IllegalArgumentException.
        for (String part : field.split("\\.", -1)) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return MISSING;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public boolean contains(String field) {
        return field(field) != MISSING;
    }

    public Object get(String field) {
        Object value = field(field);
        return value == MISSING ? null : value;
    }

    /** Converts as Firestore's class mapper does for plain values: numbers to the asked number type, anything else only to its own type. */
    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        if (value instanceof Number && !valueType.isInstance(value)) {
            Number number = (Number) value;
            if (valueType == Long.class) return valueType.cast(number.longValue());
            if (valueType == Integer.class) return valueType.cast(number.intValue());
            if (valueType == Double.class) return valueType.cast(number.doubleValue());
            if (valueType == Float.class) return valueType.cast(number.floatValue());
        }
        if (value != null && !valueType.isInstance(value)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert value of type " + value.getClass().getName()
                    + " to " + valueType.getSimpleName() + " (found in field '" + field + "')");
        }
        return valueType.cast(value);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Long getLong(String field) {
        Number number = typed(field, Number.class);
        return number == null ? null : number.longValue();
    }

    public Double getDouble(String field) {
        Number number = typed(field, Number.class);
        return number == null ? null : number.doubleValue();
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }
}
