/*
 * Timber tree that copies every log call into Crashlytics breadcrumbs. At ERROR priority it also
 * attaches the WebView default user agent and records the throwable. The Crashlytics instance,
 * obtained through CrashlyticsProvider, and the user agent are each fetched lazily on first need
 * and reused after that.
 */
package app.logging;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AppLogTree extends timber.log.Timber.Tree {
    public final Context context;
    public final Lazy<FirebaseCrashlytics> crashlytics;
    public final Lazy<String> userAgent;
    public AppLogTree(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.crashlytics = kotlin.LazyKt.lazy(CrashlyticsProvider.INSTANCE);
        this.userAgent = kotlin.LazyKt.lazy(() -> WebSettings.getDefaultUserAgent(context));
    }
    public final FirebaseCrashlytics getCrashlytics() {
        return this.crashlytics.getValue();
    }
    @Override public void log(int priority, String tag, String message, @Nullable Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Runs for every priority; a null tag shows up as the text "null" before the message.
        getCrashlytics().log(tag + ": " + message);
        Throwable err = t;
        if (priority == Log.ERROR) {
            FirebaseCrashlytics crashlytics;
            // A failure while fetching the user agent is printed and swallowed, so the exception
            // below is still recorded.
            try {
                getCrashlytics().log("userAgent: " + this.userAgent.getValue());
                crashlytics = getCrashlytics();
                crashlytics.setCustomKey("userAgent", this.userAgent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (err != null) {
                crashlytics = getCrashlytics();
                crashlytics.recordException(err);
            }
        }
    }
}
