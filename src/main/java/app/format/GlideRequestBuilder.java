package app.format;

import android.content.Context;

import e.d.a.m.q;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends e.d.a.h_2 implements Cloneable {

    public GlideRequestBuilder(e.d.a.c_2 glide, e.d.a.i_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public e.d.a.h_2 E(e.d.a.q.e_2 listener) {
        this.Q = null;
        super.y(listener);
        return this;
    }

    @Override
    public e.d.a.h_2 F(File file) {
        this.P = file;
        this.S = true;
        return this;
    }

    @Override
    public e.d.a.h_2 G(Integer integer) {
        return (GlideRequestBuilder<TranscodeType>) super.G(integer);
    }

    @Override
    public e.d.a.h_2 H(Object obj) {
        this.P = obj;
        this.S = true;
        return this;
    }

    @Override
    public e.d.a.h_2 I(String str) {
        this.P = str;
        this.S = true;
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c_5() {
        return (GlideRequestBuilder<TranscodeType>) super.c_5();
    }

    @Override
    public e.d.a.q.a a(e.d.a.q.a options) {
        return (GlideRequestBuilder<TranscodeType>) super.z_3(options);
    }

    @Override
    public Object clone() {
        return c_5();
    }

    @Override
    public e.d.a.q.a d(Class cls) {
        return (GlideRequestBuilder<TranscodeType>) super.d(cls);
    }

    @Override
    public e.d.a.q.a e(e.d.a.m.s.k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @Override
    public e.d.a.q.a f(e.d.a.m.u.c.m_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public e.d.a.q.a g(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.g(i);
    }

    @Override
    public e.d.a.q.a j() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public e.d.a.q.a k() {
        return (GlideRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public e.d.a.q.a l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public e.d.a.q.a n(int i, int i2) {
        return (GlideRequestBuilder<TranscodeType>) super.n(i, i2);
    }

    @Override
    public e.d.a.q.a o(e.d.a.f_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.o(priority);
    }

    @Override
    public e.d.a.q.a q(e.d.a.m.l_2 option, Object y) {
        return (GlideRequestBuilder<TranscodeType>) super.q(option, y);
    }

    @Override
    public e.d.a.q.a r(e.d.a.m.k_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.r(key);
    }

    @Override
    public e.d.a.q.a s(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>) super.s(onlyRetrieveFromCache);
    }

    @Override
    public e.d.a.h_2 y(e.d.a.q.e_2 listener) {
        super.y(listener);
        return this;
    }

    @Override
    public e.d.a.q.a t(q qVar) {
        return (GlideRequestBuilder<TranscodeType>) u(qVar, true);
    }

    @Override
    public e.d.a.q.a x(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.x(skipMemoryCache);
    }

    @Override
    public e.d.a.h_2 z_3(e.d.a.q.a options) {
        return (GlideRequestBuilder<TranscodeType>) super.z_3(options);
    }

}
