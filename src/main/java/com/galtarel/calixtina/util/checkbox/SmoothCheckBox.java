/*
 * Keeps the checked state in a single field. A click goes through onClick to setChecked, which
 * redraws the view and notifies the listener, and onDraw paints the circle and tick from that
 * field. The view measures to 25 dp square unless the parent's specs say otherwise, and drawing
 * scales to the smaller side, so the proportions hold at any size.
 */
package com.galtarel.calixtina.util.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: an outlined circle, filled and ticked when checked. A tap toggles it.
 */
public class SmoothCheckBox extends View implements View.OnClickListener {

    private static final int COLOR_CHECKED = Color.parseColor("#FB4846");
    private static final int COLOR_UNCHECKED = Color.parseColor("#DFDFDF");
    private static final int DEFAULT_SIZE_DP = 25;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself as its own click listener so that a tap toggles it; calling
        // setOnClickListener later replaces this and stops the toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        setChecked(!mChecked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Tells the listener only when the state actually changes.
     */
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, 25 dp gives 50 px. resolveSize uses that value for WRAP_CONTENT, within
        // the parent's limit, and uses the exact size when one is fixed.
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        // The stroke is a tenth of the size, and the circle's radius is cut by half a stroke so
        // the outline stays inside the view: at 50 px, the stroke is 5 and the circle radius 22.5.
        float stroke = size / 10f;

        mPaint.setStyle(mChecked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mChecked ? COLOR_CHECKED : COLOR_UNCHECKED);
        canvas.drawCircle(radius, radius, radius - stroke / 2f, mPaint);

        if (mChecked) {
            // The path is reused across draws, so it is reset first. Its points are fractions of
            // the size, so the tick scales with the view, and the paint keeps the stroke width set
            // above.
            mTick.reset();
            mTick.moveTo(size * 0.28f, size * 0.52f);
            mTick.lineTo(size * 0.44f, size * 0.68f);
            mTick.lineTo(size * 0.73f, size * 0.36f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTick, mPaint);
        }
    }
}
