/*
 * Shows banners over an activity with the Alerter library: one for enabling live mode, one for a
 * saved coupon, and one for a nearby beacon. The beacon banner has two buttons. "Abrir ahora"
 * checks the beacon's type and starts the matching screen with fields taken from the same
 * BeaconsDto. "Guardar" stores the beacon's custom id in preferences and then hides the banner.
 * Every method needs a live Activity, because the banner is built from it and, for the coupon and
 * beacon banners, so is the colour.
 */
package com.galtarel.calixtina.util;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.tapadoo.alerter.Alerter;

public class AlerterUtil {

    /**
     * Infinite duration keeps the banner up until it is dismissed. No background colour is set, so
     * it keeps the library default.
     */
    public static void notifyOnLiveModEnabled(final Activity activity){
        Alerter.create(activity)
                .setTitle("Notificaciones activadas")
                .setText("Recibirás una notificación como esta cuando te acerques a algún contenido interactivo.")
                .enableInfiniteDuration(true)
                .show();
    }

    /**
     * Unlike the other two banners, this one keeps the default auto-hide duration. Its white
     * colour filter tints the coupon icon over the primary background.
     */
    public static void notifyNewCouponAdded(final Activity activity){
        Alerter.create(activity)
                .setTitle("Nuevo cupón guardado")
                .setBackgroundColorInt(ContextCompat.getColor(activity, R.color.primary))
                .setIcon(R.drawable.ic_coupon)
                .setIconColorFilter(Color.WHITE)
                .setText("Puedes acceder a la sección \"Mis cupones\" para usarlo cuando quieras")
                .show();
    }


    /**
     * The beacon's title becomes the banner text, and infinite duration keeps it up while the user
     * decides. Both button lambdas capture beaconsDto and read it only when tapped.
     */
    public static void notifyBeacon(final Activity activity, final BeaconsDto beaconsDto) {
        Alerter.create(activity)
                .setTitle("Contenido cercano")
                .setText(beaconsDto.getTitle())
                .addButton("Abrir ahora", R.style.CalixtinaAlertButton, view -> {
                    // Every type is checked in its own if, not an else-if chain, but each test
                    // compares getType() to a single constant, so at most one branch starts a
                    // screen. A PLACE beacon without a place, or a type not listed here, opens
                    // nothing. This handler never hides the banner.
                    if (beaconsDto.hasPlace() && beaconsDto.getType() == TYPE.PLACE)
                        view.getContext().startActivity(
                                PlaceActivity.getCallingIntent(view.getContext(), beaconsDto.getPlaceId()));

                    // The audio image URL is passed for both of the last two parameters.
                    if (beaconsDto.getType() == TYPE.AUDIO)
                        view.getContext().startActivity(
                                MusicPlayerActivity.getCallingIntent(view.getContext(),
                                        beaconsDto.getAudioTitle(),
                                        beaconsDto.getAudioDescription(),
                                        beaconsDto.getAudioUrl(),
                                        beaconsDto.getAudioImageUrl(),
                                        beaconsDto.getAudioImageUrl()
                                )
                        );

                    // Arguments go in the order URL, title, description, which is the order
                    // getCallingIntent takes them.
                    if (beaconsDto.getType() == TYPE.VIDEO)
                        view.getContext().startActivity(
                                VideoYoutubeActivity.getCallingIntent(view.getContext(),
                                        beaconsDto.getVideoUrl(),
                                        beaconsDto.getVideoTitle(),
                                        beaconsDto.getVideoDescription()));

                    if (beaconsDto.getType() == TYPE.IMAGE)
                        view.getContext().startActivity(
                                ImageActivity.getStartIntent(view.getContext(),
                                        beaconsDto.getImageFromImageType(),
                                        beaconsDto.getDescritionFromImageType()));

                    if (beaconsDto.getType() == TYPE.URL)
                        view.getContext().startActivity(
                                WebviewActivity.getCallingIntent(
                                        view.getContext(),
                                        beaconsDto.getWebsiteFromTypeUrl()));

                    if (beaconsDto.getType() ==TYPE.TREASURE)
                        view.getContext().startActivity(
                                TreasureActivity.getCallingIntent(
                                        view.getContext(),
                                        beaconsDto.getCustomId(),
                                        beaconsDto.getTitle(),
                                        beaconsDto.getGift()
                                )
                        );

                    // The gift and the code are joined with a newline into one text argument, so a
                    // gift "A" and a code "B" arrive as "A\nB".
                    if (beaconsDto.getType() ==TYPE.RASCA)
                        view.getContext().startActivity(
                                ScratchActivity.getCallingIntent(
                                        view.getContext(),
                                        beaconsDto.getCustomId(),
                                        beaconsDto.getRascaImageUrl(),
                                        beaconsDto.getTitle(),
                                        beaconsDto.getRascaGift()+"\n"+beaconsDto.getRascaCode()
                                )
                        );
                        // Despite its deeper indentation, this is another sibling check inside the
                        // same lambda. It passes only the beacon's link.
                        if (beaconsDto.getType() ==TYPE.RULETA)
                            view.getContext().startActivity(
                                    RuletaActivity.getCallingIntent(view.getContext(), beaconsDto.getLink())
                            );

                    }
                )
                .addButton("Guardar", R.style.CalixtinaAlertButton, view -> {
                    // A new helper is built on each tap, so it keeps no state of its own between
                    // taps. Saving is keyed by the beacon's custom id.
                    ImplPreferencesHelper implPreferencesHelper = new ImplPreferencesHelper();
                    implPreferencesHelper.addBeaconToMyBeacons(beaconsDto.getCustomId());
                    // The static hide() dismisses the banner. Without it, the infinite-duration
                    // banner would stay on screen after saving.
                    Alerter.hide();
                })
                .setIcon(R.drawable.ic_bluetooth_white)
                .setBackgroundColorInt(ContextCompat.getColor(activity, R.color.primary))
                .enableInfiniteDuration(true)
                .show();
    }
}
