package app.search;

/**
 * Single shared instance that declares no members of its own.
 */
public final class NoOpListener implements s.g.a.d.a0.e.b {
    public static final NoOpListener instance = new NoOpListener();
}
