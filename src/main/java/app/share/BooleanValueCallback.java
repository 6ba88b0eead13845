package app.share;

import android.webkit.ValueCallback;

import kotlinx.coroutines.CancellableContinuation;

// Helper class to wait for a true or false value.
public final class BooleanValueCallback<T> implements ValueCallback<Boolean> {
    public final CancellableContinuation<? super Boolean> channel;
    public BooleanValueCallback(CancellableContinuation<? super Boolean> channel) {
        this.channel = channel;
    }

    @Override
    public void onReceiveValue(Boolean value) {
        // The value is the cookie removal result; ScriptCallbacks is notified first.
        final Boolean result = value;
        // ScriptCallbacks is notified for every Boolean value, whatever the channel check below
        // returns.
        ScriptCallbacks.INSTANCE.onValueReceived();
        if (this.channel.isActive()) {
            // A successful Result is the plain value on the JVM.
            this.channel.resumeWith(result);
        }
    }
}
