package app.format;

import e.d.a.m.q;

public final class GlideRequestOptions extends e.d.a.q.f_2 implements Cloneable {

    @Override
    public e.d.a.q.a a(e.d.a.q.a options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public e.d.a.q.a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public e.d.a.q.a c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public e.d.a.q.a d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override
    public e.d.a.q.a e(e.d.a.m.s.k_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public e.d.a.q.a f(e.d.a.m.u.c.m_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public e.d.a.q.a g(int i) {
        return (GlideRequestOptions) super.g(i);
    }

    @Override
    public e.d.a.q.a i() {
        D = true;
        return this;
    }

    @Override
    public e.d.a.q.a j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public e.d.a.q.a k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public e.d.a.q.a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public e.d.a.q.a n(int i, int i2) {
        return (GlideRequestOptions) super.n(i, i2);
    }

    @Override
    public e.d.a.q.a o(e.d.a.f_2 priority) {
        return (GlideRequestOptions) super.o(priority);
    }

    @Override
    public e.d.a.q.a q(e.d.a.m.l_2 option, Object obj) {
        return (GlideRequestOptions) super.q(option, obj);
    }

    @Override
    public e.d.a.q.a r(e.d.a.m.k_2 key) {
        return (GlideRequestOptions) super.r(key);
    }

    @Override
    public e.d.a.q.a s(boolean z) {
        return (GlideRequestOptions) super.s(z);
    }

    @Override
    public e.d.a.q.a t(q qVar) {
        return (GlideRequestOptions) u(qVar, true);
    }

    @Override
    public e.d.a.q.a x(boolean z) {
        return (GlideRequestOptions) super.x(z);
    }

    public GlideRequestOptions applyOptions(e.d.a.q.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }
}
