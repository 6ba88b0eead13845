/*
 * Builds, in one constructor, the object graph rooted at the module passed in. Each field holds a
 * d0_2 whose a() yields one object, and each one is given the d0_2 fields it depends on, so a
 * field must be assigned before it is passed on. Two fields, h and k, start as empty b0_2 objects
 * whose a field is set further down. That lets factories built early take them and breaks the
 * cycles in the graph. The public fields are the only way the graph is exposed.
 */
package s.g.a.e.a.a;

import android.content.Context;

import java.util.concurrent.Executor;

public final class k0 {
    /**
     * The module passed in; only the Context source z2 is built from it directly.
     */
    public final u2 a;
    public s.g.a.e.a.c.d0_2<Context> b;
    public s.g.a.e.a.c.d0_2<z1> c_4;
    public s.g.a.e.a.c.d0_2<y> d;
    public s.g.a.e.a.c.d0_2<s0> e;
    public s.g.a.e.a.c.d0_2<n> f;
    public s.g.a.e.a.c.d0_2<String> g;
    public s.g.a.e.a.c.d0_2<d3> h;
    public s.g.a.e.a.c.d0_2<Executor> i;
    public s.g.a.e.a.c.d0_2<g1> j;
    public s.g.a.e.a.c.d0_2<s_2> k;
    public s.g.a.e.a.c.d0_2<m0> l;
    public s.g.a.e.a.c.d0_2<j2> m;
    public s.g.a.e.a.c.d0_2<t1> n;
    public s.g.a.e.a.c.d0_2<x1> o;
    public s.g.a.e.a.c.d0_2<c2> p;
    public s.g.a.e.a.c.d0_2<e0_2> q;
    public s.g.a.e.a.c.d0_2<j1> r;
    public s.g.a.e.a.c.d0_2<p0> s_3;
    public s.g.a.e.a.c.d0_2<h0> t;
    public s.g.a.e.a.c.d0_2<s.g.a.e.a.b.b> u;
    public s.g.a.e.a.c.d0_2<Executor> v;
    public s.g.a.e.a.c.d0_2<o1> w;
    public s.g.a.e.a.c.d0_2<s.g.a.e.a.g.a> x;
    public s.g.a.e.a.c.d0_2<p2> y;

    public k0(u2 module) {
        this.a = module;
        z2 contextProvider = new z2(module);
        b = contextProvider;
        // each factory is wrapped in a caching provider unless it already is one
        s.g.a.e.a.c.d0_2 provider = new a2(contextProvider);
        c_4 = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new z_2(b, c_4);
        d = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        // Static instances such as t0.a, v2.a, i0.a, s.g.a.e.a.b.c.a and b3.a are used as they
        // are, then wrapped like the constructed ones.
        provider = t0.a;
        e = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new o(b, e);
        f = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new a3(b);
        g = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        // h starts empty; h1, n0, y1, d2, f0_2, t, p1's neighbours and q2 receive it before its a
        // field is set further down.
        h = new s.g.a.e.a.c.b0_2<>();
        provider = v2.a;
        i = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new h1(d, h, e, i);
        j = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        // k is the second empty holder; n0 needs it before t, its eventual target, can be built,
        // because t itself needs l from n0.
        k = new s.g.a.e.a.c.b0_2<>();
        provider = new n0(d, h, k, e);
        l = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new k2(d);
        m = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new u1(d);
        n = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new y1(d, h, j, i, e);
        o = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new d2(d, h);
        p = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new f0_2(h);
        q = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new k1(j, d, q);
        r = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = new q0(j, h, l, m, n, o, p, r);
        s_3 = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = i0.a;
        t = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = s.g.a.e.a.b.c.a;
        u = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        provider = b3.a;
        v = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        // The wrapped t factory is not stored in a field of its own; it is reachable only through
        // k.
        provider = new t(b, j, s_3, h, e, t, u, i, v);
        provider = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        // A holder's target may be set once; if its a field is already set, IllegalStateException
        // is thrown instead of replacing it.
        s.g.a.e.a.c.b0_2 taskDelegate = (s.g.a.e.a.c.b0_2) k;
        if (taskDelegate.a != null) {
            throw new IllegalStateException();
        }
        taskDelegate.a = provider;
        provider = new p1(g, k, e, b, c_4, i);
        w = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        // Like t, the wrapped y2 factory becomes h's target; it depends on w, which takes k, and k
        // is already filled by this point.
        provider = new y2(b, f, w);
        provider = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        s.g.a.e.a.c.b0_2 sessionDelegate = (s.g.a.e.a.c.b0_2) h;
        if (sessionDelegate.a != null) {
            throw new IllegalStateException();
        }
        sessionDelegate.a = provider;
        provider = new s.g.a.e.a.g.b(b);
        x = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        // Built last because it needs h, k, x and j, all complete by now.
        provider = new q2(d, h, k, x, j, e, t, i);
        y = !(provider instanceof s.g.a.e.a.c.c0_2) ? new s.g.a.e.a.c.c0_2<>(provider) : provider;
        new x2(y, b);
    }
}
