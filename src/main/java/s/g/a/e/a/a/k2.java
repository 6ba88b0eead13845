/*
 * Factory that builds a new j2 from the current y value on every a() call.
 */
package s.g.a.e.a.a;

public final class k2
        implements s.g.a.e.a.c.d0_2 {
    public final s.g.a.e.a.c.d0_2<y> a;

    public k2(s.g.a.e.a.c.d0_2<y> provider) {
        this.a = provider;
    }

    @Override
    public final Object a() {
        return new j2((y) this.a.a());
    }
}
