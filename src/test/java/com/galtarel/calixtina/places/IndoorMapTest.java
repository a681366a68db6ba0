package com.galtarel.calixtina.places;

import static com.galtarel.calixtina.places.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.indoor_map.IndoorMapActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the indoor map, from the drawer's map item (MAP_INDOOR) and from an indoor place. */
@RunWith(RobolectricTestRunner.class)
public class IndoorMapTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /** The plan shown: the indoor place's map image (1200x800 from the server), not the placeholder. */
    private static void assertPlanShown(IndoorMapActivity plan) {
        ImageView image = plan.findViewById(R.id.image_indoor_plan);
        AppRun.idleUntil("the plan", () -> {
            Drawable shown = image.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 1200;
        });
    }

    @Test
    public void drawerMapAndIndoorPlaceOpenThePlan() {
        IndoorMapActivity fromDrawer = AppRun.fromDrawer("Mapa"); // MAP_INDOOR is on in ConfigImpl
        assertPlanShown(fromDrawer);

        PlaceActivity museum = AppRun.launch(PlaceActivity.getCallingIntent(RuntimeEnvironment.getApplication(),
                "https://guide.example/lugar/museo-de-la-ciudad/"));
        AppRun.idleUntil("the place", () -> AppRun.texts(museum).contains("Museu de la Ciutat"));
        // Indoor: the plan instead of the map, and no route menu.
        assertTrue(museum.findViewById(R.id.image_indoor_map).isShown());
        assertFalse(museum.findViewById(R.id.map_place_detail).isShown());
        assertFalse(museum.findViewById(R.id.menu_fab).isShown());
        click(museum, R.id.button_see_map);
        IndoorMapActivity fromPlace = AppRun.next();
        assertPlanShown(fromPlace);
        click(fromPlace, R.id.view_close);
        assertTrue(fromPlace.isFinishing());
    }
}
