/*
 * Builds a launch intent carrying the video URL and an autoplay flag as extras, and in onCreate
 * reads them back to set up a VideoView with a MediaController. The URL is passed through
 * CalixtinaApp.getProxyUrl before it is handed to the player, and the close view acts as Back.
 */
package com.galtarel.calixtina.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.ui.base.BaseLocaleActivity;

/**
 * Plays one video file through the app's caching proxy, with playback controls. With autoplay it
 * starts as soon as it is ready.
 */
public class VideoActivity extends BaseLocaleActivity {

    /**
     * Extra keys written by getCallingIntent and read in onCreate; any intent built through
     * getCallingIntent, even one later retargeted with setClass, carries these same keys.
     */
    private static final String ARG_VIDEO_URL = "ARG_VIDEO_URL";
    private static final String ARG_VIDEO_AUTOPLAY = "ARG_VIDEO_AUTOPLAY";

    public static Intent getCallingIntent(Context context, String videoUrl, boolean autoPlay) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(ARG_VIDEO_URL, videoUrl);
        intent.putExtra(ARG_VIDEO_AUTOPLAY, autoPlay);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        VideoView videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(CalixtinaApp.getProxyUrl(this, getIntent().getStringExtra(ARG_VIDEO_URL))));
        // A missing flag reads as false, so playback then waits for the user to press play on the
        // controls.
        if (getIntent().getBooleanExtra(ARG_VIDEO_AUTOPLAY, false)) {
            videoView.start();
        }

        findViewById(R.id.view_close).setOnClickListener(view -> onBackPressed());
    }
}
