// Stand-in for the daimajia AndroidImageSlider library (com.daimajia.slider:library), whose release
// is built on the old support library and lacks the patched members excerpt, videoUrl and
// getVideoUrl that the app calls: one slide of a SliderLayout. It holds the slide's texts, image
// (URL or drawable, loaded with Picasso), video URL and extra Bundle, and hands a tap on the slide
// to its OnSliderClickListener.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    public enum ScaleType {
        Fit,
        CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private Bundle mBundle;
    private String mDescription;
    private String mExcerpt;
    private String mUrl;
    private int mRes;
    private String mVideoUrl;
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public BaseSliderView excerpt(String excerpt) {
        mExcerpt = excerpt;
        return this;
    }

    public String getExcerpt() {
        return mExcerpt;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView image(int res) {
        mRes = res;
        return this;
    }

    public BaseSliderView videoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
        return this;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * The view shown as this slide's page.
     */
    public abstract View getView();

    /**
     * Makes the whole slide clickable and loads the image into target: the URL when one was given,
     * otherwise the drawable.
     */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        RequestCreator request = mUrl != null ? Picasso.with(mContext).load(mUrl) : Picasso.with(mContext).load(mRes);
        request.fit();
        if (mScaleType == ScaleType.CenterCrop) {
            request.centerCrop();
        }
        request.into(target);
    }
}
