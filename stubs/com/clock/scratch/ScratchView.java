// Stand-in for the ScratchView library (com.clock.scratch.ScratchView): a grey cover drawn over what
// lies below the view, erased along the finger's path. The erased share is measured on a grid of
// cells (half a stroke wide) that the path has covered; each change is reported to the
// EraseStatusListener as a percentage, and at COMPLETE_PERCENT the whole cover is cleared and
// onCompleted is called once.
package com.clock.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    private static final int COVER_COLOR = 0xFFC0C0C0;
    private static final int COMPLETE_PERCENT = 90;

    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStrokeWidth;
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    private boolean[][] mErasedCells;
    private int mErasedCount;
    private final float mCellSize;
    private float mLastX;
    private float mLastY;
    private int mPercent;
    private boolean mCompleted;
    private EraseStatusListener mEraseStatusListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The erase width is fixed at 30 dp and completion at 90 percent, and the attributes are
        // only passed on to View; the library's ScratchView lets XML attributes set these and its
        // mask colour.
        mStrokeWidth = 30 * context.getResources().getDisplayMetrics().density;
        mCellSize = mStrokeWidth / 2;
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeWidth(mStrokeWidth);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        mEraseStatusListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCover);
        if (!mCompleted) {
            mCoverCanvas.drawColor(COVER_COLOR);
        }
        mErasedCells = new boolean[(int) Math.ceil(h / mCellSize)][(int) Math.ceil(w / mCellSize)];
        mErasedCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCover == null || mCompleted) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                erase(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                erase(mLastX, mLastY, x, y);
                break;
            default:
                return true;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    private void erase(float fromX, float fromY, float toX, float toY) {
        mCoverCanvas.drawLine(fromX, fromY, toX, toY, mErasePaint);
        float length = (float) Math.hypot(toX - fromX, toY - fromY);
        int steps = Math.max(1, (int) Math.ceil(length / (mCellSize / 2)));
        for (int i = 0; i <= steps; i++) {
            markCells(fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        invalidate();
        int total = mErasedCells.length * mErasedCells[0].length;
        int percent = mErasedCount * 100 / total;
        if (percent != mPercent) {
            mPercent = percent;
            if (mEraseStatusListener != null) {
                mEraseStatusListener.onProgress(percent);
            }
        }
        if (percent >= COMPLETE_PERCENT) {
            mCompleted = true;
            mCoverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (mEraseStatusListener != null) {
                mEraseStatusListener.onCompleted(this);
            }
        }
    }

    /** Marks every cell whose centre lies under the stroke around (x, y). */
    private void markCells(float x, float y) {
        float radius = mStrokeWidth / 2;
        int firstRow = Math.max(0, (int) ((y - radius) / mCellSize));
        int lastRow = Math.min(mErasedCells.length - 1, (int) ((y + radius) / mCellSize));
        int firstCol = Math.max(0, (int) ((x - radius) / mCellSize));
        int lastCol = Math.min(mErasedCells[0].length - 1, (int) ((x + radius) / mCellSize));
        for (int row = firstRow; row <= lastRow; row++) {
            for (int col = firstCol; col <= lastCol; col++) {
                float centreX = (col + 0.5f) * mCellSize;
                float centreY = (row + 0.5f) * mCellSize;
                if (!mErasedCells[row][col]
                        && Math.hypot(centreX - x, centreY - y) <= radius) {
                    mErasedCells[row][col] = true;
                    mErasedCount++;
                }
            }
        }
    }

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }
}
