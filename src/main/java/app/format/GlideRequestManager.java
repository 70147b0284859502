/*
 * RequestManager subclass that makes every request it starts a GlideRequestBuilder and every
 * options object it stores a GlideRequestOptions. as() is the factory for builders; asBitmap,
 * asDrawable and the load methods go through it and then cast, and setRequestOptions wraps options
 * of any other class.
 */
package app.format;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Passes this manager and its context, so the builder is tied to this manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }


    @Override
    public RequestBuilder asBitmap() {
        // The cast works because the superclass creates the builder through the overridden as().
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder load(File file) {
        // Each load starts from a fresh drawable builder and then sets the source on it.
        GlideRequestBuilder requestBuilder = (GlideRequestBuilder) asDrawable();
        requestBuilder.load(file);
        return requestBuilder;
    }

    @Override
    public RequestBuilder load(Integer integer) {
        return (GlideRequestBuilder) asDrawable().load(integer);
    }

    @Override
    public RequestBuilder load(Object obj) {
        GlideRequestBuilder requestBuilder = (GlideRequestBuilder) asDrawable();
        requestBuilder.load(obj);
        return requestBuilder;
    }

    @Override
    public RequestBuilder load(String str) {
        RequestBuilder requestBuilder = asDrawable();
        requestBuilder.load(str);
        return (GlideRequestBuilder) requestBuilder;
    }


    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options of another class are first copied into a new GlideRequestOptions through
        // applyOptions and then stored.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }
}
