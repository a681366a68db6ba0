/*
 * Checks the coupon catalogue opened from the drawer's Cupones item, and a coupon's own screen
 * opened by tap or by slug. The catalogue test reads prices from the list and, by rebinding a row,
 * confirms that a recycled gift row shows prices again for a discount coupon. It then opens a
 * coupon, shows its how-to dialog and starts the place screen for its place id.
 */
package com.galtarel.calixtina.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.coupons.CouponAdapter;
import com.galtarel.calixtina.ui.coupons.single.CouponActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 27 (DRAWER_ITEM_COUPONS): the coupon catalogue that the drawer's Cupones item opens, and a coupon's screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void drawerCouponsItemListsTheCouponsAndATapShowsTheCouponWithItsPlace() {
        // The coupons drawer item exists only with this flag on.
        AppRun.config(b -> b.setDRAWER_ITEM_COUPONS(true));
        MainActivity main = Screens.main();
        AppRun.tap(AppRun.openDrawer(main), "Cupones");
        AppRun.waitFor(main, "20 % al mercat");
        assertTrue(AppRun.texts(main).contains("24.0"));
        assertTrue(AppRun.texts(main).contains("Regal al museu"));
        // A gift coupon hides its prices, so no "0.0" text appears.
        assertFalse("a gift shows no prices", AppRun.texts(main).contains("0.0"));
        // Scrolling hands the gift's row to the discount coupon, which shows its prices again.
        RecyclerView list = main.findViewById(R.id.recycler_coupons);
        // The gift's holder is rebound to the discount coupon's position, as scrolling would reuse
        // it.
        CouponAdapter.ViewHolder gift = (CouponAdapter.ViewHolder) list.findContainingViewHolder(AppRun.find(list, "Regal al museu"));
        ((CouponAdapter) list.getAdapter()).bindViewHolder(gift, list.getChildAdapterPosition(list.findContainingItemView(AppRun.find(list, "20 % al mercat"))));
        // After the rebind, the price is shown again rather than staying hidden from the gift.
        assertTrue(AppRun.texts(gift.itemView).contains("24.0"));

        // Starts recorded earlier are cleared so the next started activity is the coupon screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(main, "20 % al mercat");
        Activity coupon = AppRun.next();
        assertTrue(coupon instanceof CouponActivity);
        assertTrue(AppRun.texts(coupon).contains("Presenta el cupó a caixa."));
        // The coupon screen shows both prices, 30.0 and 24.0.
        assertTrue(AppRun.texts(coupon).contains("30.0"));
        assertTrue(AppRun.texts(coupon).contains("24.0"));

        AppRun.tap(coupon, "Cómo usarlo");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppRun.tap(coupon, "Ver lugar");
        Intent place = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), place.getComponent().getClassName());
        // The place is passed by id in ARG_PLACE_ID; 0 would mean the extra was missing.
        assertEquals(25, place.getIntExtra("ARG_PLACE_ID", 0));
    }

    @Test
    public void aCouponOpenedByItsSlugShowsTheCataloguesCoupon() {
        // Opened by slug, the screen finds the same coupon the catalogue shows.
        Activity coupon = AppRun.launch(CouponActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "descuento-mercado"));
        AppRun.waitFor(coupon, "Presenta el cupó a caixa.");
        assertTrue(AppRun.texts(coupon).contains("24.0"));
    }
}
