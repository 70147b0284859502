// Stand-in for firebase-storage's StorageReference: a path in the stand-in bucket (classpath folder storage/).
package com.google.firebase.storage;

import java.io.InputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString == null ? "" : pathString.replaceAll("/+", "/").replaceAll("^/|/$", "");
        if (child.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Reads the classpath folder storage/ instead of a Cloud Storage bucket; an absent object
     * gives null here.
     */
    InputStream openStream() {
        return StorageReference.class.getClassLoader().getResourceAsStream("storage/" + path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && ((StorageReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://storage/" + path;
    }
}
