package app.di;

import app.domain.usecase.history.SaveWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;

/**
 * Holds no state, so the shared INSTANCE serves every call; each call builds a fresh
 * SaveWatchHistoryUseCase.
 */
public final class ConfigComponentFactory extends l.u.c.k implements l.u.b.p {
    public static final ConfigComponentFactory INSTANCE = new ConfigComponentFactory();

    public ConfigComponentFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        return new SaveWatchHistoryUseCase((WatchHistoryRepository) it.b(l.u.c.w.a(WatchHistoryRepository.class), null, null));
    }
}
