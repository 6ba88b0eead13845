package app.di;

import android.app.Activity;

import app.storage.StoragePermissionChecker;

public final class ActivityScopeFactory extends l.u.c.k implements l.u.b.p {
    public static final ActivityScopeFactory INSTANCE = new ActivityScopeFactory();

    public ActivityScopeFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b scope = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by an Activity
        Object source = scope.c_4;
        // A null source also fails instanceof, so it ends in the exception too, with "null" in the
        // message.
        Activity activity = (Activity) (!(source instanceof Activity) ? null : source);
        if (activity == null) {
            throw new IllegalStateException("Can't use Scope source for " + f0.b.c.a.a(l.u.c.w.a(Activity.class)) + " - source is:" + scope.c_4);
        }
        // This line is only reached for an Activity-backed scope.
        return new StoragePermissionChecker(activity);
    }
}
