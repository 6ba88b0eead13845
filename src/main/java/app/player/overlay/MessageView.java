/*
 * Shows a short text message in a TextView, and the message hides itself when the message_show
 * animation ends. show sets the text, makes the view visible and restarts the animation. That
 * animation's end listener calls hide, which clears the animation and sets the view to GONE.
 */
package app.player.overlay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.R;

public final class MessageView {
    public final TextView view;

    public MessageView(TextView view) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final void hide() {
        this.view.clearAnimation();
        // GONE, so the hidden text takes no layout space.
        this.view.setVisibility(View.GONE);
    }

    public final void show(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        TextView textView = this.view;
        textView.setText((CharSequence)message);
        textView.setVisibility(View.VISIBLE);
        // Removing the running animation's listener before clearing it means a second show during
        // playback replaces the animation without the old end callback hiding the new message.
        Animation current = textView.getAnimation();
        if (current != null) {
            current.setAnimationListener((Animation.AnimationListener)null);
        }

        textView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this.view.getContext(), R.anim.message_show);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                // Ending the animation hides the message, so the message stays on screen for as
                // long as the animation runs.
                MessageView.this.hide();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
            }
        });
        textView.startAnimation(animation);
    }
}
