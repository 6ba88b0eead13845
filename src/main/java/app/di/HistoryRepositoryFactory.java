package app.di;

import app.domain.usecase.history.GetPagedWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;

/**
 * Holds no state. Each call returns a new GetPagedWatchHistoryUseCase over the
 * WatchHistoryRepository, requested by class with no qualifier.
 */
public final class HistoryRepositoryFactory extends l.u.c.k implements l.u.b.p {
    public static final HistoryRepositoryFactory INSTANCE = new HistoryRepositoryFactory();

    public HistoryRepositoryFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        return new GetPagedWatchHistoryUseCase((WatchHistoryRepository) it.b(l.u.c.w.a(WatchHistoryRepository.class), null, null));
    }
}
