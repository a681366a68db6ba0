package com.galtarel.calixtina.ui.video;

import android.content.Context;
import android.content.Intent;

/**
 * The video player started on the guide phone (CalixtinaApp.isGuidePhone()), whose proxy keeps a
 * larger video cache. It plays like VideoActivity.
 */
public class VideoActivityGuidePhone extends VideoActivity {

    public static Intent getCallingIntent(Context context, String videoUrl, boolean autoPlay) {
        return VideoActivity.getCallingIntent(context, videoUrl, autoPlay)
                .setClass(context, VideoActivityGuidePhone.class);
    }
}
