/*
 * Checks the promotions screens with HAS_PROMOTIONS on: the drawer's list and a promotion opened
 * from it with its share text, the list's empty state when the server's site has no promotion
 * posts, and a promotion opened from a link.
 */
package com.galtarel.calixtina.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.galtarel.calixtina.ui.promotions.PromotionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13 (HAS_PROMOTIONS): the promotions from the drawer, a promotion's detail, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @Before
    public void setUp() {
        AppRun.reset();
        // Each test here runs with HAS_PROMOTIONS set to true, applied after the reset.
        AppRun.config(b -> b.setHAS_PROMOTIONS(true));
    }

    @Test
    public void drawerPromotionsListsThemAndATapOpensThePromotionToShare() {
        PromotionsActivity promotions = AppRun.fromDrawer("Promociones");
        AppRun.waitFor(promotions, "Pla famílies");
        assertTrue(AppRun.texts(promotions).contains("Museus i transport per 20 €."));

        AppRun.tap(promotions, "Bo turístic");
        Activity promotion = AppRun.next();
        assertTrue(promotion instanceof PromotionActivity);
        assertTrue(AppRun.texts(promotion).contains("Vàlid 48 hores des del primer ús."));
        // The promotion's own link follows the same share prefix the news and events screens use.
        assertEquals("Mira esta noticia: https://guide.example/promocion/bono-turistico/", Screens.share(promotion));
    }

    @Test
    public void drawerPromotionsShowsTheEmptyStateWhenTheServerHasNone() {
        // The site's promotion posts are removed for these steps only and put back in a finally
        // block.
        Screens.withoutPosts("promocion", () -> {
            PromotionsActivity promotions = AppRun.fromDrawer("Promociones");
            AppRun.waitFor(promotions, "No hay contenido");
        });
    }

    @Test
    public void aLinkToAPromotionShowsTheServersPromotion() {
        Activity promotion = Screens.openLink("https://guide.example/promocion/familias/");
        assertTrue(promotion instanceof PromotionActivity);
        // Waits for the body text before checking the title, so both are read from the loaded
        // promotion.
        AppRun.waitFor(promotion, "A tots els museus municipals.");
        assertTrue(AppRun.texts(promotion).contains("Pla famílies"));
    }
}
