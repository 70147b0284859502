package app.format;

import android.content.Context;

import java.io.File;

public class GlideRequestManager extends e.d.a.i_2 {

    public GlideRequestManager(e.d.a.c_2 glide, e.d.a.n.h_2 lifecycle, e.d.a.n.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public e.d.a.h_2 i(Class resourceClass) {
        return new GlideRequestBuilder<>(l, this, resourceClass, m);
    }


    @Override
    public e.d.a.h_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public e.d.a.h_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public e.d.a.h_2 p(File file) {
        GlideRequestBuilder requestBuilder = (GlideRequestBuilder) n();
        requestBuilder.P = file;
        requestBuilder.S = true;
        return requestBuilder;
    }

    @Override
    public e.d.a.h_2 q(Integer integer) {
        return (GlideRequestBuilder) n().G(integer);
    }

    @Override
    public e.d.a.h_2 r(Object obj) {
        GlideRequestBuilder requestBuilder = (GlideRequestBuilder) n();
        requestBuilder.P = obj;
        requestBuilder.S = true;
        return requestBuilder;
    }

    @Override
    public e.d.a.h_2 s(String str) {
        e.d.a.h_2 requestBuilder = n();
        requestBuilder.I(str);
        return (GlideRequestBuilder) requestBuilder;
    }


    @Override
    public void v(e.d.a.q.f_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.v(options);
        } else {
            super.v(new GlideRequestOptions().applyOptions(options));
        }
    }
}
