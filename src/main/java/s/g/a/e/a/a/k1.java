/*
 * Factory for j1: every call to a() asks each of its three sources for a value and builds a fresh
 * j1 from them, and k0 wraps it before use.
 */
package s.g.a.e.a.a;

public final class k1
        implements s.g.a.e.a.c.d0_2 {
    public final s.g.a.e.a.c.d0_2<g1> a;
    public final s.g.a.e.a.c.d0_2<y> b;
    public final s.g.a.e.a.c.d0_2<e0_2> c;

    public k1(s.g.a.e.a.c.d0_2<g1> provider, s.g.a.e.a.c.d0_2<y> provider2, s.g.a.e.a.c.d0_2<e0_2> provider3) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
    }

    @Override
    public final Object a() {
        return new j1((g1) this.a.a(), (y) this.b.a(), (e0_2) this.c.a());
    }
}
