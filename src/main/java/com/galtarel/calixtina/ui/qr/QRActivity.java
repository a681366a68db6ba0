/*
 * Launches a QR scan as soon as the activity is created, then routes the scanned text by what
 * follows the configured domain. Event, itinerary, promotion, place and news links open their
 * detail screens directly. Beacon links instead trigger a DataManager lookup, and its result picks
 * one of several content screens. The activity itself only shows a loading state and closes after
 * routing. For beacon links, the isBeacon flag keeps it open until the asynchronous fetch succeeds
 * or fails, and each of those callbacks calls finish itself.
 */
package com.galtarel.calixtina.ui.qr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.di.components.ActivityComponent;
import com.galtarel.calixtina.di.components.DaggerActivityComponent;
import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.ui.base.SimpleLoadingActivity;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.galtarel.calixtina.util.DeepLinkUtils;
import com.galtarel.calixtina.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class QRActivity extends SimpleLoadingActivity {

    /**
     * Set only when a beacon link was scanned; it tells onActivityResult not to finish, because
     * loadBeaconIdFromSlug finishes after its fetch instead.
     */
    private boolean isBeacon;
    @Inject
    DataManager manager;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, QRActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        // Injection must run before a scan result can arrive, since the beacon path reads manager;
        // each call to getActivityComponent builds a new component.
        getActivityComponent().inject(this);
        startLoading();
        startQR();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    private void startQR() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(false);
        // Uses the app's own capture screen, with its custom layout, in place of the library
        // default.
        integrator.setCaptureActivity(QRCameraActivity.class);
        integrator.setPrompt("");
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null when the request code does not belong to the scan, so
        // unrelated results fall through to super. A cancelled scan still gives a result, but with
        // null contents.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(result != null) {
            // Prefix checks run on the trimmed text, but every target screen receives the full
            // scanned string. Null contents, or text without the domain, become empty and match no
            // branch, so nothing is started.
            String linkFromDomain = cleanHttpsStringWordpress(result.getContents());

            // Branches are tested in order and only the first match starts anything; a domain link
            // whose path matches none of these prefixes is ignored.
            if (linkFromDomain.startsWith(AppConfig.getInstance().getDOMAIN() + "/beacon")){
                isBeacon = true;
                loadBeaconIdFromSlug(result.getContents());
            } else if (linkFromDomain.startsWith(AppConfig.getInstance().getDOMAIN() + "/evento")) {
                startActivity(EventSingleActivity.getCallingIntent(this, result.getContents()));
            } else if (linkFromDomain.startsWith(AppConfig.getInstance().getDOMAIN() + "/itinerario")) {
                startActivity(ItineraryActivity.getCallingIntent(this, result.getContents()));
            } else if (linkFromDomain.startsWith(AppConfig.getInstance().getDOMAIN() + "/promocion")) {
                startActivity(PromotionActivity.getCallingIntent(this, result.getContents()));
            } else if (linkFromDomain.startsWith(AppConfig.getInstance().getDOMAIN() + "/lugar")) {
                startActivity(PlaceActivity.getCallingIntent(this, result.getContents()));
            } else if (linkFromDomain.startsWith(AppConfig.getInstance().getDOMAIN() + "/noticia")) {
                startActivity(NewSingleActivity.getCallingIntent(this, result.getContents()));
            }
        }else {
            super.onActivityResult(requestCode, resultCode, intent);
        }

        // Reached on every path; only a beacon scan skips finishing here.
        if (!isBeacon)
            finish();
    }

    public static String cleanHttpsStringWordpress(String url) {
        try {
            return url.substring(url.indexOf(AppConfig.getInstance().getDOMAIN()));
        }catch (Exception e){
            return "";
        }
    }

    @SuppressLint("CheckResult")
    private void loadBeaconIdFromSlug(String link) {
        // The slug is taken from the full scanned link, not the trimmed one.
        String slug = DeepLinkUtils.getSlugFromLink(link);
        manager.fetchBeaconBySlug(slug)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(beaconsDtos -> {
                    // Only the first beacon in the returned list is used.
                    BeaconsDto beacon = beaconsDtos.get(0);
                    // The checks are separate ifs, but each compares the same type against a
                    // distinct constant, so at most one screen opens. A PLACE beacon without a
                    // place, or an unlisted type, opens nothing, and the activity just finishes.
                    if(beacon.hasPlace() && beacon.getType()== BeaconsDto.TYPE.PLACE)
                        startActivity(PlaceActivity.getCallingIntent(this, beacon.getPlaceId()));
                    if(beacon.getType()== BeaconsDto.TYPE.AUDIO)
                        startActivity(MusicPlayerActivity.getCallingIntent(this, beacon.getAudioTitle(), beacon.getAudioDescription(), beacon.getAudioUrl(), beacon.getAudioImageUrl(), beacon.getAudioImageUrl()));
                    if(beacon.getType()== BeaconsDto.TYPE.VIDEO)
                        startActivity(VideoYoutubeActivity.getCallingIntent(this, beacon.getVideoUrl(), beacon.getVideoTitle(), beacon.getVideoDescription()));
                    if(beacon.getType() == BeaconsDto.TYPE.IMAGE)
                        startActivity(ImageActivity.getStartIntent(this, beacon.getImageFromImageType(), beacon.getDescritionFromImageType()));
                    if(beacon.getType() == BeaconsDto.TYPE.URL)
                        startActivity(WebviewActivity.getCallingIntent(this, beacon.getWebsiteFromTypeUrl()));
                    if(beacon.getType() == BeaconsDto.TYPE.TREASURE)
                        startActivity(TreasureActivity.getCallingIntent(this, beacon.getCustomId(), beacon.getTitle(), beacon.getGift()));
                    if(beacon.getType() == BeaconsDto.TYPE.RASCA)
                        startActivity(ScratchActivity.getCallingIntent(this, beacon.getCustomId(), beacon.getRascaImageUrl(), beacon.getTitle(), beacon.getRascaGift() + "\n" + beacon.getRascaCode()));
                    if(beacon.getType() == BeaconsDto.TYPE.RULETA)
                        startActivity(RuletaActivity.getCallingIntent(this, beacon.getLink()));
                    // Finishing after startActivity removes this loading screen from the back
                    // stack.
                    finish();
                }, e -> {
                    // On a fetch error the failure is only logged and the activity closes with no
                    // message to the user.
                    Timber.e(e);
                    finish();
                });
    }

}
