package app.di;

import app.overlay.OverlayPermissionRequester;

public final class DeviceInfoFactory extends l.u.c.k implements l.u.b.p {
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public DeviceInfoFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Unlike the scope-source factories, no source check is made here. The Context comes from
        // the receiver.
        return new OverlayPermissionRequester(l.a.a.a.y0.m.o1.c.i(it));
    }
}
