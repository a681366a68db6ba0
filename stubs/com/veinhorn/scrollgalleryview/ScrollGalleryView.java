// Stand-in for the ScrollGalleryView library (com.veinhorn.scrollgalleryview): a swipeable main
// image (an androidx ViewPager of image views, each filled by its item's MediaLoader.loadMedia) over
// a horizontal strip of thumbnails (filled by loadThumbnail). A tap on a thumbnail shows its item;
// the strip scrolls to the item shown. With setZoom(true), pinching scales the main image (1x to 3x
// around the fingers) and the pager does not swipe while it is zoomed. The pages are plain views, so
// the FragmentManager given to setFragmentManager is not needed.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

public class ScrollGalleryView extends LinearLayout {
    private static final MediaLoader.SuccessCallback NO_CALLBACK = () -> {
    };

    private final List<MediaInfo> mMedia = new ArrayList<>();
    private final ViewPager mPager;
    private final HorizontalScrollView mThumbnailScroll;
    private final LinearLayout mThumbnails;
    private int mThumbnailSize = 100;
    private boolean mZoom;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);

        mPager = new ViewPager(context);
        mPager.setAdapter(new MediaPagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View thumbnail = mThumbnails.getChildAt(position);
                mThumbnailScroll.smoothScrollTo(thumbnail.getLeft()
                        - (mThumbnailScroll.getWidth() - thumbnail.getWidth()) / 2, 0);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mThumbnailScroll = new HorizontalScrollView(context);
        mThumbnails = new LinearLayout(context);
        mThumbnails.setOrientation(HORIZONTAL);
        mThumbnailScroll.addView(mThumbnails);
        addView(mThumbnailScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        mThumbnailSize = thumbnailSize;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        mZoom = zoom;
        return this;
    }

    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> media) {
        for (MediaInfo info : media) {
            final int position = mMedia.size();
            mMedia.add(info);
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(v -> mPager.setCurrentItem(position));
            mThumbnails.addView(thumbnail, new LayoutParams(mThumbnailSize, mThumbnailSize));
            info.getLoader().loadThumbnail(getContext(), thumbnail, NO_CALLBACK);
        }
        mPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public void setCurrentItem(int position) {
        mPager.setCurrentItem(position, false);
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMedia.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = mZoom ? new ZoomImageView(getContext()) : new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mMedia.get(position).getLoader().loadMedia(getContext(), image, NO_CALLBACK);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** An image view scaled by pinching; while zoomed in, its pager does not take the touches. */
    private static class ZoomImageView extends ImageView {
        private final ScaleGestureDetector mScaleDetector;
        private float mScale = 1f;

        ZoomImageView(Context context) {
            super(context);
            mScaleDetector = new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            mScale = Math.max(1f, Math.min(3f, mScale * detector.getScaleFactor()));
                            setPivotX(detector.getFocusX());
                            setPivotY(detector.getFocusY());
                            setScaleX(mScale);
                            setScaleY(mScale);
                            return true;
                        }
                    });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mScaleDetector.onTouchEvent(event);
            getParent().requestDisallowInterceptTouchEvent(
                    mScale > 1f || event.getPointerCount() > 1);
            return true;
        }
    }
}
