/*
 * Fragment base that shows a progress overlay and restarts an animated vector drawable once a
 * second while loading. startLoading first calls stopLoading, then builds a fresh Timer whose task
 * posts to a Handler on the calling thread. stopLoading hides the overlay, cancels the timer and
 * drops any posts still queued.
 */
package com.galtarel.calixtina.ui.base;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.galtarel.calixtina.R;

import java.util.Timer;
import java.util.TimerTask;

public class SimpleLoadingFragment extends Fragment {
    private Timer timer;
    private Handler handler;
    private AnimatedVectorDrawableCompat mAnim;

    public void startLoading() {
        // Ends a run still going, so one timer alone restarts the animation.
        stopLoading();
        if (getView() != null) {
            View loadingView = getView().findViewById(R.id.view_progress);
            loadingView.setVisibility(View.VISIBLE);
        }
        mAnim = AnimatedVectorDrawableCompat.create(this.getContext(), R.drawable.calixtina_animation);
        ImageView vector = getView().findViewById(R.id.image_progress);
        vector.setImageDrawable(mAnim);

        Runnable runnable = () -> mAnim.start();

        timer = new Timer();
        // Handler() binds to the calling thread's Looper, so startLoading must run on a thread
        // that has one, such as the main thread.
        final Handler mainHandler = handler = new Handler();

        // Restarts the animation every 1000 ms, starting at once. The task posts to its own
        // handler, as stopLoading clears the field.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.postDelayed(runnable, 0);
            }
        }, 0, 1000);
    }

    public void stopLoading() {
        if (getView() != null) {
            View loadingView = getView().findViewById(R.id.view_progress);
            loadingView.setVisibility(View.GONE);
        }
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, which is why startLoading always builds a
            // new one.
            timer.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getView() is normally null here, as onDestroyView precedes onDestroy, so this mainly
        // ends the timer thread and the queued restarts.
        stopLoading();
    }
}
