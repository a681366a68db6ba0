/*
 * Plays one audio track, given by URL in the launching intent, through a MediaPlayer kept in a
 * static field, and shows its artwork, its title, a seek bar with elapsed and total times, and an
 * optional HTML description in a bottom sheet. onCreate reads the extras, then either builds the
 * description sheet or hides it, and then calls init(), which starts an asynchronous prepare. Once
 * the player is prepared, its listener sets the seek range, starts a one-second ticker, wires the
 * play, seek and completion handlers, and starts playback. The playback state is shown in a single
 * notification with id 0, whose action is a broadcast to ActionReceiver. Playback ends through
 * stop_music(), reached from the back-press dialog, or through the completion listener.
 */
package com.galtarel.calixtina.ui.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.util.AndroidUtils;
import com.zallanex.daynighttogglebutton.DayNightToggleButton;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class MusicPlayerActivity extends AppCompatActivity {

    /**
     * Shared by all instances. Each init() releases and replaces it, and stop_music() and the end
     * of the track release it and set it to null, so callers must null-check.
     */
    private static MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private TextView textMusicEnd, textMusicStart;
    private ImageView play;
    /**
     * Track duration in milliseconds, read from getDuration() once the player is prepared; it is
     * also the seek bar's maximum.
     */
    int length;
    /**
     * Copied from the intent by getData() before init() runs; init() needs mAudioUrl to build the
     * proxy URL.
     */
    String mAudioUrl, mTitle;
    //Bottom Sheet
    BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Filled by MusicPlayerActivity_ViewBinding during ButterKnife.bind(), so it is set before
     * setTextContent() attaches its listener.
     */
    @BindView(R.id.toggle_text)
    DayNightToggleButton mToggle;
    /**
     * Set to 1 after a pause from the play button and never cleared; both resume branches in
     * letsPlay() start the player in the same way.
     */
    int restart = 0;
    /**
     * Created while the activity is built on the main thread, so the ticker runs there and may
     * update views.
     */
    final Handler handler = new Handler();
    /**
     * Holds the most recently posted tick so that removeCallbacks() can cancel the pending one;
     * each tick replaces it.
     */
    Runnable updateRunnable;


    /**
     * Starts the screen with no extras: the description UI is hidden and mAudioUrl is null.
     */
    public static Intent getCallingIntent(Context context){
        return new Intent(context, MusicPlayerActivity.class);
    }

    /**
     * Static, so code outside an instance reaches the same current player; it returns null after a
     * release.
     */
    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Without ARG_MUSIC_DESCRIPTION, onCreate hides the text button and the bottom sheet.
     */
    public static Intent getCallingIntent(Context context, String title, String musicUrl, String imageUrl, String imageMusicUrl){
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("ARG_PLACE_TITLE", title);
        intent.putExtra("ARG_MUSIC_URL",musicUrl);
        intent.putExtra("ARG_IMAGE_URL", imageUrl);
        intent.putExtra("ARG_IMAGE_MUSIC_URL",imageMusicUrl);
        return intent;
    }

    /**
     * The description extra, read as HTML, makes onCreate build the bottom sheet through
     * setTextContent().
     */
    public static Intent getCallingIntent(Context context, String title, String description, String musicUrl, String imageUrl, String imageMusicUrl){
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("ARG_PLACE_TITLE", title);
        intent.putExtra("ARG_MUSIC_DESCRIPTION", description);
        intent.putExtra("ARG_MUSIC_URL",musicUrl);
        intent.putExtra("ARG_IMAGE_URL", imageUrl);
        intent.putExtra("ARG_IMAGE_MUSIC_URL",imageMusicUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        // Binding must come before setTextContent(), which uses mToggle.
        ButterKnife.bind(this);
        getData();
        // Only the presence of the key matters here; a present but null value would reach
        // Html.fromHtml.
        if (getIntent().hasExtra("ARG_MUSIC_DESCRIPTION")) {
            setTextContent();
        } else {
            findViewById(R.id.fab_text).setVisibility(View.GONE);
            findViewById(R.id.bottom_sheet).setVisibility(View.GONE);
        }
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On leaving the screen, posts the notification for the current state so playback can be
        // toggled from outside; this is skipped once the player has been released.
        if (getMediaPlayer() != null){
            showNotification(getMediaPlayer().isPlaying());
        }
    }

    private void init() {
        play = findViewById(R.id.play);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("ARG_PLACE_TITLE"));
        ImageView imageView1 = findViewById(R.id.image_1);
        ImageView imageView2 = findViewById(R.id.image_2);
        // Each image loads only when its extra is non-null and non-empty; otherwise the view keeps
        // its layout default.
        if (getIntent().getStringExtra("ARG_IMAGE_MUSIC_URL") != null && !getIntent().getStringExtra("ARG_IMAGE_MUSIC_URL").isEmpty()) {
            Picasso.with(this).load(getIntent().getStringExtra("ARG_IMAGE_MUSIC_URL")).fit().centerCrop().into(imageView1);
        }
        if (getIntent().getStringExtra("ARG_IMAGE_URL") != null && !getIntent().getStringExtra("ARG_IMAGE_URL").isEmpty()) {
            Picasso.with(this).load(getIntent().getStringExtra("ARG_IMAGE_URL")).fit().centerCrop().into(imageView2);
        }
        textMusicEnd = findViewById(R.id.text_music_end);
        textMusicStart = findViewById(R.id.text_music_start);
        // A new player on every init(), replacing whatever the static field held, which is released
        // so that it does not play on beside the new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        seekBar = findViewById(R.id.seek);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The player streams from the URL the app's proxy returns for mAudioUrl, not from
            // mAudioUrl itself.
            String proxyUrl = CalixtinaApp.getProxyUrl(getApplicationContext(),mAudioUrl);
            mediaPlayer.setDataSource(proxyUrl);
            // Every helper that reads the duration or drives the player is wired here, so none of
            // them runs before preparation has finished.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // For example, a duration of 185000 ms sets the seek bar max to 185000, and
                    // the end label reads "3:05".
                    length = mp.getDuration();
                    seekBar.setMax(length);
                    convertToFormat(length, textMusicEnd);
                    letsHandleThread();
                    letsPlay();
                    onSeekBarChangeListeners();
                    onCompletion();
                    mp.start();
                }

            });
            // prepareAsync returns at once, so the pause icon appears before playback actually
            // begins in onPrepared.
            mediaPlayer.prepareAsync();
            play.setImageDrawable(getDrawable(R.drawable.ic_pause_white_24dp));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Hubo un error al cargar el contenido", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the player's position to the seek bar and the start label, then schedules itself
     * again one second later; the chain ends when the field is nulled or the pending callback is
     * removed, as stop_music() and the completion listener both do.
     */
    private void letsHandleThread() {
        int mCurrentPosition = mediaPlayer.getCurrentPosition();
        seekBar.setProgress(mCurrentPosition);
        convertToFormat(mCurrentPosition, textMusicStart);
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked when the tick runs, so a tick that was already queued when the field was
                // nulled does nothing.
                if (getMediaPlayer() != null) {
                    letsHandleThread();
                }
            }
        };
        handler.postDelayed(updateRunnable, 1000);

    }

    private void letsPlay() {
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap pauses while playing and starts otherwise, and the notification is
                // refreshed from isPlaying() after the change, so it shows the new state.
                if (getMediaPlayer().isPlaying() && getMediaPlayer() != null) {
                    getMediaPlayer().pause();
                    showNotification(getMediaPlayer().isPlaying());
                    restart = 1;
                    play.setImageDrawable(getDrawable(R.drawable.ic_play_arrow_white_24dp));
                } else {
                    // Both branches behave the same; start() after pause() resumes from the paused
                    // position.
                    if (restart == 1){
                        getMediaPlayer().start();
                        showNotification(getMediaPlayer().isPlaying());
                        play.setImageDrawable(getDrawable(R.drawable.ic_pause_white_24dp));
                    }else {
                        getMediaPlayer().start();
                        showNotification(getMediaPlayer().isPlaying());

                        play.setImageDrawable(getDrawable(R.drawable.ic_pause_white_24dp));
                    }

                }

            }
        });
    }

    private void onSeekBarChangeListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the ticker's setProgress calls arrive with fromUser false,
                // so they never feed back into seekTo(). A drag also resumes playback, even from a
                // pause.
                if (getMediaPlayer() != null && fromUser) {
                    play.setImageDrawable(getDrawable(R.drawable.ic_pause_white_24dp));
                    getMediaPlayer().seekTo(progress);
                    getMediaPlayer().start();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The close image goes through the same confirmation dialog as the back button.
        findViewById(R.id.image_close_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void onCompletion() {
        // At the end of the track the player is released as in stop_music(), its notification
        // removed, the ticker stopped and the screen closed.
        getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                mp.stop();
                mp.reset();
                mp.release();
                mediaPlayer = null;
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(0);
                seekBar.setProgress(0);
                play.setImageDrawable(getDrawable(R.drawable.ic_play_arrow_white_24dp));
                handler.removeCallbacks(updateRunnable);
                finish();
            }
        });
    }

    /**
     * Used for both the start and end labels.
     */
    private void convertToFormat(int duration, TextView textView) {
        // For example, 65000 ms shows as "1:05".
        textView.setText(milliSecondsToTimer(duration));
    }

    /**
     * Clears the static player so getMediaPlayer() returns null, which also stops the ticker from
     * rescheduling, and removes its notification, whose button would reach no player. Then it
     * finishes the activity.
     */
    private void stop_music() {
        if (getMediaPlayer() != null) {
            getMediaPlayer().stop();
            getMediaPlayer().release();
        }
        mediaPlayer = null;
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(0);
        handler.removeCallbacks(updateRunnable);
        seekBar.setProgress(0);
        play.setImageDrawable(getDrawable(R.drawable.ic_play_arrow_white_24dp));
        finish();
    }

    /**
     * Posts the notification for the given state under id 0, so each call replaces the previous
     * one. The two branches differ only in icon, text and action label; both send the same
     * "playPauseAudio" broadcast to ActionReceiver.
     */
    private void showNotification(boolean playing) {
        if (!playing) {
            Intent audio = new Intent(MusicPlayerActivity.this, ActionReceiver.class);
            audio.putExtra("action", "playPauseAudio");
            // Request code 0 with an identical intent yields the same PendingIntent on every call.
            PendingIntent audioPi = PendingIntent.getBroadcast(MusicPlayerActivity.this, 0, audio, 0);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MusicPlayerActivity.this, "Amatller");
            notificationBuilder.setSmallIcon(R.drawable.ic_play_arrow_white_24dp)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(getResources().getString(R.string.dialog_sound_title_paused))
                    .setContentText(getResources().getString(R.string.dialog_sound_body_paused))
                    .setSound(null)
                    .addAction(R.drawable.ic_play_arrow_white_24dp, "PLAY", audioPi);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // From Android O, a notification needs its channel to exist before it is posted, so
            // the channel is registered before each notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel("Amatller", "Amatller", importance);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            if (notificationManager != null) {
                // Id 0 is the one that stop_music() and the completion listener cancel.
                notificationManager.notify(0, notificationBuilder.build());
            }
        } else {
            Intent audio = new Intent(MusicPlayerActivity.this, ActionReceiver.class);
            audio.putExtra("action", "playPauseAudio");
            PendingIntent audioPi = PendingIntent.getBroadcast(MusicPlayerActivity.this, 0, audio, 0);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MusicPlayerActivity.this, "Amatller");
            notificationBuilder.setSmallIcon(R.drawable.ic_pause_white_24dp)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(getResources().getString(R.string.dialog_sound_title_playing))
                    .setContentText(getResources().getString(R.string.dialog_sound_body_playing))
                    .setSound(null)
                    .addAction(R.drawable.ic_pause_white_24dp, "PAUSE", audioPi);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel("Amatller", "Amatller", importance);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            if (notificationManager != null) {
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the ticker is stopped here. The player is released by stop_music(), at the end of
        // the track, or by the next init().
        handler.removeCallbacks(updateRunnable);
        System.gc();
    }


    private void getData() {
        mAudioUrl = getIntent().getStringExtra("ARG_MUSIC_URL");
        mTitle = getIntent().getStringExtra("ARG_PLACE_TITLE");

    }

    /**
     * Replaces the default back behavior with a confirmation dialog: the positive button stops
     * playback and closes the screen, and the negative button only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seguro que deseas salir?");
        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                stop_music();
                MusicPlayerActivity.this.finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    // Formats milliseconds as [h:]m:ss
    private String milliSecondsToTimer(long milliseconds) {
        // For example, 3725000 ms gives hours 1, remainder 125000, minutes 2 and seconds 5, so the
        // result is "1:2:05"; minutes are not zero-padded after the hours.
        int hours = (int) (milliseconds / 3600000L);
        long remainder = milliseconds % 3600000L;
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000L / 1000L);
        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    @OnClick(R.id.fab_text)
    void onClickText() {
        showBottomText();
    }

    /**
     * Depends on setTextContent() having created mBottomSheetBehavior.
     */
    private void showBottomText() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Fills the sheet with the HTML description, starts it hidden, and wires the close, zoom and
     * day/night controls.
     */
    private void setTextContent() {
        FrameLayout mBottomSheet = findViewById(R.id.bottom_sheet);
        TextView textContent = findViewById(R.id.text_content);
        textContent.setText(Html.fromHtml(getIntent().getStringExtra("ARG_MUSIC_DESCRIPTION")));
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Turns a collapsed sheet into a hidden one, so the sheet is only ever fully open or gone.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // getTextSize() returns pixels; the size changes by one pixel, and the result of
        // AndroidUtils.pixelsToSp is applied in sp units. Zoom out works the same way with minus
        // one.
        findViewById(R.id.view_zoom_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textContent1 = findViewById(R.id.text_content);
                textContent1.setTextSize(TypedValue.COMPLEX_UNIT_SP, AndroidUtils.pixelsToSp(MusicPlayerActivity.this, textContent.getTextSize() + 1));
            }
        });
        findViewById(R.id.view_zoom_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textContent1 = findViewById(R.id.text_content);
                textContent1.setTextSize(TypedValue.COMPLEX_UNIT_SP, AndroidUtils.pixelsToSp(MusicPlayerActivity.this, textContent.getTextSize() - 1));
            }
        });

        setToggleText();
    }



    /**
     * Checked switches the sheet to white on black, and unchecked to black on white, recoloring
     * the text and the close, zoom in and zoom out icons.
     */
    private void setToggleText() {
        mToggle.setOnCheckChangeListener(new DayNightToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.bottom_sheet).setBackgroundColor(Color.BLACK);
                    ((TextView)findViewById(R.id.text_content)).setTextColor(Color.WHITE);
                    ((ImageView)findViewById(R.id.icon_close)).setColorFilter(Color.WHITE);
                    ((ImageView)findViewById(R.id.icon_zoom_in)).setColorFilter(Color.WHITE);
                    ((ImageView)findViewById(R.id.icon_zoom_out)).setColorFilter(Color.WHITE);
                } else {
                    ((TextView)findViewById(R.id.text_content)).setTextColor(Color.BLACK);
                    findViewById(R.id.bottom_sheet).setBackgroundColor(Color.WHITE);
                    ((ImageView)findViewById(R.id.icon_close)).setColorFilter(Color.BLACK);
                    ((ImageView)findViewById(R.id.icon_zoom_in)).setColorFilter(Color.BLACK);
                    ((ImageView)findViewById(R.id.icon_zoom_out)).setColorFilter(Color.BLACK);
                }
            }


        });
    }
}
