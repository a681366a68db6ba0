/*
 * Intro video screen: initEventAndData wires the VideoView and the skip button, then asks the
 * presenter for the video, which answers through playVideo or closeVideo.
 */
package com.galtarel.calixtina.ui.intro_video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.ui.base.BaseActivity;

/**
 * Plays the intro video once. The end of the video, a playback error or the skip button finishes
 * the screen, which shows MainActivity beneath it.
 */
public class IntroVideoActivity extends BaseActivity<IntroVideoPresenter> implements IntroVideoContract.View {

    private VideoView mVideoView;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IntroVideoActivity.class);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_intro_video;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mVideoView = findViewById(R.id.video_intro);
        mVideoView.setOnCompletionListener(mp -> finish());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            finish();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
        findViewById(R.id.text_skip_video).setOnClickListener(view -> finish());
        // Called last, after mVideoView is set, because the answer lands in playVideo, which uses
        // it.
        mPresenter.getVideoIntro();
    }

    @Override
    public void playVideo(String videoUrl) {
        // The URL goes through CalixtinaApp.getProxyUrl with this context before it is parsed into
        // the Uri.
        mVideoView.setVideoURI(Uri.parse(CalixtinaApp.getProxyUrl(this, videoUrl)));
        mVideoView.start();
    }

    @Override
    public void closeVideo() {
        finish();
    }
}
