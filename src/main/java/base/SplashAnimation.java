/*
 * A colour drawable that also works as a one-shot timer. Start posts this object to a main-thread
 * handler; after the delay, run clears running and calls the listener. Stop cancels the pending
 * post.
 */
package base;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import jp.co.zalravan.portal.R;

/**
 * The splash logo's background: shows the brand colour for DURATION_MILLIS after start(), then tells its listener.
 */
public class SplashAnimation extends ColorDrawable implements Animatable, Runnable {

    public static final long DURATION_MILLIS = 1500L;

    public interface Listener {
        default void onAnimationEnd() {
        }
    }

    public Listener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean running;

    public SplashAnimation(Context context) {
        super(context.getColor(R.color.colorPrimary));
    }

    @Override
    public void start() {
        running = true;
        // Each start adds another post, so two starts without a stop tell the listener twice.
        handler.postDelayed(this, DURATION_MILLIS);
    }

    @Override
    public void stop() {
        running = false;
        // Removing the pending run means a stopped animation never reaches its listener.
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = false;
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
