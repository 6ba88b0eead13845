package app.share;

import android.webkit.ValueCallback;

import kotlin.Unit;

// Helper class to wait for a true or false value.
public final class BooleanValueCallback<T> implements ValueCallback {
    public final u.a.j channel;
    public BooleanValueCallback(u.a.j channel) {
        this.channel = channel;
    }

    @Override
    public void onReceiveValue(Object value) {
        // A non-Boolean value throws ClassCastException here, before ScriptCallbacks is notified.
        final Boolean result = (Boolean) value;
        // ScriptCallbacks is notified for every Boolean value, whatever the channel check below
        // returns.
        ScriptCallbacks.INSTANCE.onValueReceived();
        if (this.channel.a()) {
            this.channel.k(Unit.INSTANCE);
        }
    }
}
