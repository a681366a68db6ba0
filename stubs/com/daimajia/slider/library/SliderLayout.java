// Stand-in for the daimajia AndroidImageSlider library (com.daimajia.slider:library), whose release
// is built on the old support library: a slide show on androidx ViewPager. Each added
// BaseSliderView is one page; the pages turn by themselves every few seconds until stopAutoCycle
// (and again from startAutoCycle), and a PagerIndicator shows the current page. It reads no XML attributes.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    private static final long CYCLE_DELAY = 4000;

    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private ViewPager mViewPager;
    private PagerIndicator mIndicator;
    private SliderAdapter mAdapter;
    private boolean mAutoCycle = true;

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter.getCount() > 0) {
                // At the last page the modulo sends the pager back to page 0, scrolling back
                // across every page; the library cycles on an infinite pager instead, so it keeps
                // moving forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount(), true);
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mAdapter = new SliderAdapter();
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new PagerIndicator(context);
        mIndicator.setViewPager(mViewPager);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        mIndicator.update();
    }

    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        mIndicator.update();
    }

    public void startAutoCycle() {
        mAutoCycle = true;
        removeCallbacks(mCycleRunnable);
        postDelayed(mCycleRunnable, CYCLE_DELAY);
    }

    public void stopAutoCycle() {
        mAutoCycle = false;
        removeCallbacks(mCycleRunnable);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setIndicatorVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoCycle) {
            removeCallbacks(mCycleRunnable);
            postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCycleRunnable);
        super.onDetachedFromWindow();
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
