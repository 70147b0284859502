// Stand-in for firebase-storage's FirebaseStorage: the bucket is the classpath folder storage/ (stubs/resources/storage); Glide loads its references.
package com.google.firebase.storage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.FirebaseApp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseStorage {

    private static FirebaseStorage instance;
    private static Glide registeredWith;

    /** Glide model loader for StorageReference, as FirebaseUI's FirebaseImageLoader gives the real app. */
    private static final class ImageLoader implements ModelLoaderFactory<StorageReference, InputStream>, ModelLoader<StorageReference, InputStream> {

        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return this;
        }

        @Override
        public void teardown() {
        }

        @Override
        public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
            return new LoadData<>(new ObjectKey(reference.toString()), new DataFetcher<InputStream>() {
                private InputStream stream;

                @Override
                public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                    stream = reference.openStream();
                    if (stream != null) callback.onDataReady(stream);
                    else callback.onLoadFailed(new FileNotFoundException("Object does not exist at location: " + reference));
                }

                @Override
                public void cleanup() {
                    try {
                        if (stream != null) stream.close();
                    } catch (IOException ignored) {
                    }
                }

                @Override
                public void cancel() {
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public DataSource getDataSource() {
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(StorageReference reference) {
            return true;
        }
    }

    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseStorage();
        Glide glide = Glide.get(app.getApplicationContext());
        // Unlike the real getInstance(), this also registers a Glide loader for StorageReference
        // models, so Glide loads references with no FirebaseUI module; a new Glide singleton, as
        // after Glide.tearDown(), gets its own registration.
        if (registeredWith != glide) {
            glide.getRegistry().prepend(StorageReference.class, InputStream.class, new ImageLoader());
            registeredWith = glide;
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
