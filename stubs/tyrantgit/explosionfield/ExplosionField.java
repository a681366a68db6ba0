// Stand-in for the ExplosionField library (tyrantgit.explosionfield): a transparent overlay view
// added over the activity's window. explode(view) draws a snapshot of the view broken into a grid of
// pieces that fly outwards and fade for a second, while the view itself shrinks and fades away.
package tyrantgit.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    private static final long DURATION = 1000;
    private static final long HIDE_DURATION = 150;
    private static final int GRID = 8;

    private final List<Explosion> mExplosions = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private final Random mRandom = new Random();

    private ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ExplosionField field = new ExplosionField(activity);
        decor.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            int[] viewLocation = new int[2];
            int[] fieldLocation = new int[2];
            view.getLocationInWindow(viewLocation);
            getLocationInWindow(fieldLocation);
            Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(snapshot));
            final Explosion explosion = new Explosion(snapshot, viewLocation[0] - fieldLocation[0],
                    viewLocation[1] - fieldLocation[1]);
            mExplosions.add(explosion);
            explosion.mAnimator.addUpdateListener(animation -> invalidate());
            explosion.mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mExplosions.remove(explosion);
                    invalidate();
                }
            });
            explosion.mAnimator.start();
        }
        // The view here only shrinks and fades over 150 ms, starting at once; the library's
        // explode first shakes the view with small random sideways moves and starts the shrink
        // after a short delay.
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(HIDE_DURATION).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Explosion explosion : mExplosions) {
            float t = explosion.mAnimator.getAnimatedFraction();
            mPaint.setAlpha((int) (255 * (1f - t)));
            RectF piece = new RectF();
            // Each piece here is a rectangle cut from the snapshot and drawn whole; the library
            // instead draws the explosion as small circles, each coloured from a pixel sampled
            // from the view's bitmap.
            for (int i = 0; i < explosion.mPieces.length; i++) {
                piece.set(explosion.mTargets[i]);
                piece.offset(explosion.mVelocities[i][0] * t,
                        explosion.mVelocities[i][1] * t + explosion.mGravity * t * t);
                canvas.drawBitmap(explosion.mSnapshot, explosion.mPieces[i], piece, mPaint);
            }
        }
    }

    /** One exploding snapshot: its pieces, where each starts and how fast it flies. */
    private class Explosion {
        final Bitmap mSnapshot;
        final Rect[] mPieces = new Rect[GRID * GRID];
        final RectF[] mTargets = new RectF[GRID * GRID];
        final float[][] mVelocities = new float[GRID * GRID][2];
        final float mGravity;
        final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);

        Explosion(Bitmap snapshot, int left, int top) {
            mSnapshot = snapshot;
            int width = snapshot.getWidth();
            int height = snapshot.getHeight();
            float spread = Math.max(width, height) * 1.5f;
            mGravity = spread;
            for (int row = 0; row < GRID; row++) {
                for (int col = 0; col < GRID; col++) {
                    int i = row * GRID + col;
                    mPieces[i] = new Rect(col * width / GRID, row * height / GRID,
                            (col + 1) * width / GRID, (row + 1) * height / GRID);
                    mTargets[i] = new RectF(mPieces[i]);
                    mTargets[i].offset(left, top);
                    float dx = mPieces[i].centerX() - width / 2f;
                    float dy = mPieces[i].centerY() - height / 2f;
                    double angle = Math.atan2(dy, dx) + (mRandom.nextFloat() - 0.5f);
                    float speed = spread * (0.5f + mRandom.nextFloat());
                    mVelocities[i][0] = (float) Math.cos(angle) * speed;
                    mVelocities[i][1] = (float) Math.sin(angle) * speed;
                }
            }
        }
    }
}
