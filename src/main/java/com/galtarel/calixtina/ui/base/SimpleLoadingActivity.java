package com.galtarel.calixtina.ui.base;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.galtarel.calixtina.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a looping progress animation. Subclass layouts must contain view_progress and
 * image_progress.
 */
public abstract class SimpleLoadingActivity extends BaseLocaleActivity {
    private Timer timer;
    private Handler handler;
    private AnimatedVectorDrawableCompat mAnim;

    public void startLoading() {
        // Ends a run still going, so one timer alone restarts the animation.
        stopLoading();
        findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
        mAnim = AnimatedVectorDrawableCompat.create(this, R.drawable.calixtina_animation);
        ImageView vector = findViewById(R.id.image_progress);
        vector.setImageDrawable(mAnim);

        Runnable runnable = () -> mAnim.start();

        timer = new Timer();
        // A Handler built with no looper uses the calling thread, so startLoading must run on the
        // main thread.
        final Handler mainHandler = handler = new Handler();

        // The timer thread only posts to the handler, so start() runs on the handler's thread. It
        // holds its own reference, as stopLoading clears the field.
        // With delay 0 and period 1000 it fires at once and then every second.
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                mainHandler.postDelayed(runnable, 0);
            }
        };

        timer.schedule(tt, 0, 1000);
    }

    /**
     * The null checks let this run before startLoading or more than once.
     */
    public void stopLoading() {
        findViewById(R.id.view_progress).setVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoading();
    }
}
