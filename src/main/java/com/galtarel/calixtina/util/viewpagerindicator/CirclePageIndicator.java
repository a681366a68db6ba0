/*
 * setViewPager stores the pager, takes its current page, and listens for page selections; each
 * selection updates mCurrentPage and redraws. The dot count is read from the pager's adapter at
 * both measure and draw time. With no pager or no adapter, the view measures to its padding plus
 * one dot's height and draws nothing. The 4 dp radius is converted to pixels once, in the
 * constructor.
 */
package com.galtarel.calixtina.util.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled. It follows the
 * pager as the user swipes.
 */
public class CirclePageIndicator extends View {

    private static final float RADIUS_DP = 4;

    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        // The outline of an unselected dot is a quarter of the radius thick, which comes to 1 dp.
        mPaintStroke.setStrokeWidth(mRadius / 4);
        mPaintStroke.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        // The page count may have changed from 0, so the width must be measured again.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Leaves room for count dots of 2r each plus count - 1 gaps of 2r. At density 2 (r = 8
        // px), three dots need 48 + 32 = 80 px plus padding, and the + 1 makes up for the cast
        // rounding down.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
                + Math.max(0, count - 1) * mRadius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Dots are 2 radii apart and centred in the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float spacing = 4 * mRadius;
        float rowWidth = (count - 1) * spacing;
        // Centres are 4r apart, and the row from the first to the last centre is centred in the
        // view. With 3 dots, r = 8 px and a width of 100, the centres fall at 18, 50 and 82.
        float startX = (getWidth() - rowWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float x = startX + i * spacing;
            // Only the selected page's dot is filled; the others are drawn as outlines.
            canvas.drawCircle(x, y, mRadius, i == mCurrentPage ? mPaintFill : mPaintStroke);
        }
    }
}
