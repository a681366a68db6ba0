/*
 * Opens the place screen by link, by id and with unknown inputs, and checks what each shows. The
 * link test sets a last location so the distance can be shown, then taps every action in turn:
 * share, navigate, website, phone, the two maps, audio, video, gallery, the text sheet with zoom
 * and night colours, speech, and add to routes. Each tap goes through Taps.click, which idles the
 * main looper, so the started intent or changed view can be read right after. The id test covers a
 * place with an internal video, one photo and no audio.
 */
package com.galtarel.calixtina.places;

import static com.galtarel.calixtina.places.Taps.click;
import static com.galtarel.calixtina.places.Taps.opens;
import static com.galtarel.calixtina.places.Taps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.map.MapActivity;
import com.galtarel.calixtina.ui.map.MapSinglePlaceActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.places.single.gallery.GalleryActivity;
import com.galtarel.calixtina.ui.video.VideoActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 8: the place detail, by link and by id, with its actions. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailTest {

    /**
     * Opened here and expected again in the share text.
     */
    private static final String LINK = "https://guide.example/lugar/catedral/";

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void placeByLinkShowsItsSheetAndEveryActionOpensItsScreen() {
        DataManager data = CalixtinaApp.getAppComponent().getDataManager();
        data.setLastLocation(42.8806, -8.4446); // the last fix MainActivity stored, 8 km east
        PlaceActivity place = AppRun.launch(PlaceActivity.getCallingIntent(RuntimeEnvironment.getApplication(), LINK));
        AppRun.idleUntil("the related places", () -> AppRun.texts(place).contains("Mercat d'Abastos"));
        AppRun.print(place);
        // The expected "8 km" follows from the stored location: a 0.1° longitude gap at latitude
        // 42.88 is about 111.3 × cos(42.88°) × 0.1 ≈ 8.2 km, shown rounded.
        assertTrue(AppRun.texts(place).containsAll(List.of("Catedral", "Temple romànic del segle XII al centre històric.",
                "Carrer Major 21", "8 km", "Ver web", "+34 900 000 021", "Pont romà")));
        List<Marker> markers = new ArrayList<>();
        ((MapFragment) place.getFragmentManager().findFragmentById(R.id.map_place_detail)).getMapAsync(map -> markers.addAll(map.getMarkers()));
        AppRun.idleUntil("the map", () -> !markers.isEmpty());
        // The marker sits at the place's own coordinates, not at the user's location.
        assertEquals(new LatLng(42.8806, -8.5446), markers.get(0).getPosition());

        assertEquals("Mira este lugar: " + LINK, Taps.shares(place, R.id.bt_share));
        // Navigation builds a maps URI whose daddr is the place's latitude and longitude.
        assertEquals("http://maps.google.com/maps?daddr=42.8806,-8.5446", started(click(place, R.id.bt_navigate)).getDataString());
        assertEquals("https://guide.example/info/", started(click(place, R.id.text_website)).getDataString());
        // The phone URI keeps the number Uri-encoded, with the plus as %2B and the spaces as %20.
        assertEquals("tel:%2B34%20900%20000%20021", started(click(place, R.id.lyt_phone)).getDataString());
        assertEquals(MapSinglePlaceActivity.class.getName(), opens(place, R.id.bt_view));
        assertEquals(MapActivity.class.getName(), opens(place, R.id.button_see_map));
        assertEquals(MusicPlayerActivity.class.getName(), opens(place, R.id.fab_radio));
        assertEquals(VideoYoutubeActivity.class.getName(), opens(place, R.id.fab_video));
        ((RecyclerView) place.findViewById(R.id.galleryRecycler)).getChildAt(1).performClick();
        assertTrue(AppRun.next() instanceof GalleryActivity);

        click(place, R.id.fab_text);
        // The text fab expands the bottom sheet that holds the content.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(place.findViewById(R.id.bottom_sheet)).getState());
        TextView text = place.findViewById(R.id.text_content);
        float size = text.getTextSize();
        click(place, R.id.view_zoom_in);
        // Zoom in only has to make the text larger than before; no exact size is checked.
        assertTrue(text.getTextSize() > size);
        click(place, R.id.toggle_text);
        // The toggle switches to white text on a black sheet.
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) place.findViewById(R.id.bottom_sheet).getBackground()).getColor());

        click(place, R.id.fab_speech);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test calls onInit itself, so the spoken text is only checked after a successful
        // start.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's engine is ready
        assertTrue(tts.getLastSpokenText(), tts.getLastSpokenText().startsWith("Temple romànic"));

        FloatingActionButton route = place.findViewById(R.id.fab_add_route);
        // The label shows the add wording before the place is saved and the remove wording after.
        assertEquals("Añadir a mis rutas", route.getLabelText());
        click(place, R.id.fab_add_route);
        Taps.confirm();
        // Saved only after the confirmation dialog's positive button.
        assertTrue(data.isPlaceAddedToMyRoutes(21));
        assertEquals("Quitar de mis rutas", route.getLabelText());
    }

    @Test
    public void placeByIdWithAnInternalVideoOnePhotoAndNoAudio() {
        // Opened by id 27 rather than by link.
        PlaceActivity place = AppRun.launch(PlaceActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 27));
        AppRun.idleUntil("the place", () -> AppRun.texts(place).contains("Jardí Botànic"));
        // With no audio, the radio fab is hidden.
        assertFalse(place.findViewById(R.id.fab_radio).isShown());
        // An internal video opens VideoActivity, not the YouTube player.
        assertEquals(VideoActivity.class.getName(), opens(place, R.id.fab_video)); // the app's own player
        RecyclerView gallery = place.findViewById(R.id.galleryRecycler);
        // Waits for the single photo to be bound before tapping it.
        AppRun.idleUntil("the photo", () -> gallery.getChildCount() == 1);
        gallery.getChildAt(0).performClick();
        assertTrue(AppRun.next() instanceof ImageActivity); // a single photo opens on its own
    }

    @Test
    public void placeThatTheServerDoesNotKnow() {
        // A link whose slug matches no place closes the screen with a toast.
        PlaceActivity byLink = AppRun.launch(PlaceActivity.getCallingIntent(RuntimeEnvironment.getApplication(),
                "https://guide.example/lugar/no-existe/"));
        // An unknown slug finishes the screen on its own.
        AppRun.idleUntil("the screen to close", byLink::isFinishing);
        assertEquals("Hubo un error al cargar el contenido", ShadowToast.getTextOfLatestToast());
        // An id the server answers 404 for shows the error view.
        PlaceActivity byId = AppRun.launch(PlaceActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 999));
        // A missing id keeps the screen open and inflates the error view instead.
        AppRun.idleUntil("the error view", () -> byId.findViewById(R.id.tv_error) != null);
    }
}
