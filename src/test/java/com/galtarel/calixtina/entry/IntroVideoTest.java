/*
 * Tests the intro video screen: each test launches IntroVideoActivity, waits through play() until
 * the VideoView shadow reports playback started, then ends playback by completion, by error or by
 * the skip text. Each way must leave the activity finishing.
 */
package com.galtarel.calixtina.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.intro_video.IntroVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** Job 4: the intro video on top of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroVideoTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    private ShadowVideoView play(Activity video) {
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_intro));
        // The video URI arrives from the server, so the wait idles until playback has started.
        AppRun.idleUntil("the video", () -> player.getCurrentVideoState() == ShadowVideoView.START);
        return player;
    }

    @Test
    public void playsTheServersIntroVideoThenLeavesToMain() {
        Activity video = AppRun.launch(IntroVideoActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        ShadowVideoView player = play(video);
        // The URI is the one from the server's answer, not a bundled file.
        assertEquals("https://guide.example/wp-content/uploads/2019/02/video-intro.mp4", player.getVideoURIString());

        // The listener is called directly with no player, as the shadow never completes playback
        // by itself.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    @Test
    public void playbackErrorOrSkipLeavesTheVideo() {
        Activity video = AppRun.launch(IntroVideoActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        // Any playback error, whatever its codes, should close the screen.
        play(video).getOnErrorListener().onError(null, 1, 0);
        assertTrue(video.isFinishing());

        // A fresh screen, since the first is already finishing.
        Activity skipped = AppRun.launch(IntroVideoActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        skipped.findViewById(R.id.text_skip_video).performClick();
        assertTrue(skipped.isFinishing());
    }
}
