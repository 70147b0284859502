// Stand-in for firebase-firestore's FirebaseFirestore: an in-memory, read-only store of the seed catalogue (classpath resource seed.json).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** collection name -> document id -> fields; documents sorted by id, as Firestore orders them by default */
    final Map<String, SortedMap<String, Map<String, Object>>> collections = new TreeMap<>();

    private FirebaseFirestore(String seed) throws JSONException, ParseException {
        JSONObject root = new JSONObject(seed);
        for (Iterator<String> names = root.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject documents = root.getJSONObject(name);
            SortedMap<String, Map<String, Object>> collection = new TreeMap<>();
            for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                String id = ids.next();
                collection.put(id, (Map<String, Object>) value(documents.getJSONObject(id)));
            }
            collections.put(name, collection);
        }
    }

    /** JSON -> Firestore's Java types: whole numbers Long, other numbers Double, {"$date": ISO-8601 UTC} a Date, objects maps, arrays lists. */
    private static Object value(Object json) throws JSONException, ParseException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Number) return ((Number) json).doubleValue();
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(value(array.get(i)));
            return Collections.unmodifiableList(list);
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1 && object.has("$date")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // A $date becomes a java.util.Date, whereas the real DocumentSnapshot.get gives a
                // com.google.firebase.Timestamp for a timestamp field, and getDate() converts it.
                return format.parse(object.getString("$date"));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(object.get(key)));
            }
            return Collections.unmodifiableMap(map);
        }
        return json;
    }

    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            try (InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream("seed.json")) {
                if (in == null) throw new IllegalStateException("seed.json is not on the class path");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                instance = new FirebaseFirestore(bytes.toString("UTF-8"));
            } catch (IOException | JSONException | ParseException e) {
                throw new IllegalStateException("seed.json cannot be read", e);
            }
        }
        return instance;
    }

    /**
     * Unlike the real collection(), which rejects a null path or one with an even number of
     * segments, this stub accepts any string, and a name missing from the seed only gives empty
     * results.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
