// Stand-in for the DayNightToggleButton library view (com.zallanex.daynighttogglebutton): a rounded
// switch drawn in code, a knob on a track, toggled by a click, which tells its
// OnCheckedChangeListener. Unchecked (day) puts the knob left, checked (night) right; the knob
// slides over dnDuration ms when dnToggleWithAnimate. Colours, padding and timing come from the dn*
// attributes of the layout, read through the hand-kept R of this package (src/main/java).
package com.zallanex.daynighttogglebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DayNightToggleButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mBackgroundCheckedColor;
    private final int mBackgroundUncheckedColor;
    private final int mToggleCheckedColor;
    private final int mToggleUncheckedColor;
    private final float mTogglePadding;
    private final int mDuration;
    private final boolean mToggleWithAnimate;
    private boolean mChecked;
    private float mPosition;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public DayNightToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DayNightToggleButton);
        mBackgroundCheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnBackgroundCheckedColor, 0xFF263238);
        mBackgroundUncheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnBackgroundUncheckedColor, 0xFF81D4FA);
        mToggleCheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnToggleCheckedColor, 0xFFECEFF1);
        mToggleUncheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnToggleUncheckedColor, 0xFFFFEB3B);
        mTogglePadding = a.getDimension(R.styleable.DayNightToggleButton_dnTogglePadding, 3 * density);
        mDuration = a.getInt(R.styleable.DayNightToggleButton_dnDuration, 300);
        mToggleWithAnimate = a.getBoolean(R.styleable.DayNightToggleButton_dnToggleWithAnimate, true);
        a.recycle();
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    private void toggle() {
        mChecked = !mChecked;
        float target = mChecked ? 1f : 0f;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mToggleWithAnimate) {
            mAnimator = ValueAnimator.ofFloat(mPosition, target).setDuration(mDuration);
            mAnimator.addUpdateListener(animation -> {
                mPosition = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mPosition = target;
            invalidate();
        }
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        mTrack.set(0, 0, width, height);
        mPaint.setColor(mChecked ? mBackgroundCheckedColor : mBackgroundUncheckedColor);
        canvas.drawRoundRect(mTrack, height / 2, height / 2, mPaint);
        float radius = height / 2 - mTogglePadding;
        float left = mTogglePadding + radius;
        float right = width - mTogglePadding - radius;
        mPaint.setColor(mChecked ? mToggleCheckedColor : mToggleUncheckedColor);
        canvas.drawCircle(left + (right - left) * mPosition, height / 2, radius, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }
}
