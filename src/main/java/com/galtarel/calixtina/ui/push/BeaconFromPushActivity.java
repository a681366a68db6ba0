/*
 * Opens the content tied to a beacon id from the launch intent. onCreate shows loading, injects
 * the data manager and calls loadBeacon, which fetches the beacon on an IO thread and then, on the
 * main thread, starts the screen that matches its type. PLACE beacons open a place only when one
 * is attached. AUDIO, VIDEO, IMAGE, URL, TREASURE, RASCA and RULETA each open their own screen.
 * Load errors are logged and shown as a short toast.
 */
package com.galtarel.calixtina.ui.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.di.components.ActivityComponent;
import com.galtarel.calixtina.di.components.DaggerActivityComponent;
import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.ui.base.SimpleLoadingActivity;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BeaconFromPushActivity extends SimpleLoadingActivity {

    /**
     * Extra key for the beacon id, and getCallingIntent and onCreate must use the same key.
     */
    private static final String ARG_BEACON_ID = "ARG_BEACON_ID";

    @Inject DataManager manager;

    public static Intent getCallingIntent(Context ctx, int beaconId) {
        Intent starter = new Intent(ctx, BeaconFromPushActivity.class);
        starter.putExtra(ARG_BEACON_ID, beaconId);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beacon_from_push);
        ButterKnife.bind(this);
        // Injection must run before loadBeacon, which reads the manager field.
        getActivityComponent().inject(this);
        startLoading();
        // A missing extra yields -1, the value loadBeacon treats as having no id.
        loadBeacon(getIntent().getIntExtra(ARG_BEACON_ID, -1));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font settings to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds a new component on each call from the app component and a module holding this
     * activity, and the component is not stored.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @SuppressLint("CheckResult")
    private void loadBeacon(int id) {
        // With no id there is nothing to load, so the activity closes at once.
        if (id == -1) {
            finish();
            return;
        }
        // observeOn puts both callbacks on the main thread for startActivity and the toast, and
        // subscribeOn runs the fetch on the IO scheduler regardless of the order the two calls are
        // written in.
        manager.fetchBeaconById(id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(dto -> {
                    // The checks are separate ifs rather than else-ifs, but each one compares
                    // getType with a different constant, so only one can match a given type value;
                    // PLACE also requires hasPlace.
                    if (dto.hasPlace() && dto.getType() == BeaconsDto.TYPE.PLACE) {
                        startActivity(PlaceActivity.getCallingIntent(BeaconFromPushActivity.this, dto.getPlaceId()));
                    }
                    if (dto.getType() == BeaconsDto.TYPE.AUDIO) {
                        startActivity(MusicPlayerActivity.getCallingIntent(BeaconFromPushActivity.this,
                                dto.getAudioTitle(),
                                dto.getAudioDescription(),
                                dto.getAudioUrl(),
                                dto.getAudioImageUrl(),
                                dto.getAudioImageUrl()));
                    }
                    if (dto.getType() == BeaconsDto.TYPE.VIDEO) {
                        startActivity(VideoYoutubeActivity.getCallingIntent(BeaconFromPushActivity.this,
                                dto.getVideoUrl(), dto.getVideoTitle(), dto.getVideoDescription()));
                    }

                    if (dto.getType() == BeaconsDto.TYPE.IMAGE) {
                        startActivity(ImageActivity.getStartIntent(BeaconFromPushActivity.this,
                                dto.getImageFromImageType(), dto.getDescritionFromImageType()));
                    }
                    if (dto.getType() == BeaconsDto.TYPE.URL) {
                        // Here this is still the activity, because a lambda does not introduce its
                        // own this.
                        startActivity(WebviewActivity.getCallingIntent(this, dto.getWebsiteFromTypeUrl()));
                    }
                    if (dto.getType() == BeaconsDto.TYPE.TREASURE) {
                        startActivity(TreasureActivity.getCallingIntent(this, dto.getCustomId(), dto.getTitle(), dto.getGift()));
                    }
                    if (dto.getType() == BeaconsDto.TYPE.RASCA) {
                        // The gift text and the code are joined with a newline into one argument.
                        startActivity(ScratchActivity.getCallingIntent(this, dto.getCustomId(), dto.getRascaImageUrl(), dto.getTitle(), dto.getRascaGift() + "\n" + dto.getRascaCode()));
                    }
                    if (dto.getType() == BeaconsDto.TYPE.RULETA) {
                        startActivity(RuletaActivity.getCallingIntent(this, dto.getLink()));
                    }
                }, e -> {
                    Timber.e(e);
                    Toast.makeText(getApplicationContext(), "Hubo un error al cargar el contenido", Toast.LENGTH_SHORT).show();
                });
        finish();
    }
}
