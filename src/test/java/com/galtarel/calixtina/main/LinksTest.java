/*
 * Tests of the web page screen and of deep links. The first test taps the drawer's info item and
 * checks the URL the WebView loaded, that JavaScript is on and that the close view finishes the
 * screen. open() first checks that a browsable VIEW intent resolves to DeeplinkingActivity through
 * the manifest, then launches it. The tests then read the intents the activity started from the
 * application's shadow: one for the item and one for MainActivity, or none for a link without an
 * item type or with no link at all.
 */
package com.galtarel.calixtina.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.deeplinking.DeeplinkingActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** Job 16, the web pages (WebviewActivity), and job 17, the deep links (DeeplinkingActivity). */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppRun.reset();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theDrawersInfoItemShowsTheInfoPageUntilClosed() {
        MainActivity main = AppRun.launch(MainActivity.getCallingIntent(mApp));
        // openDrawer gives the drawer view, and the tap finds the item by its text.
        AppRun.tap(AppRun.openDrawer(main), "Información");
        Activity web = AppRun.next();
        assertTrue(web instanceof WebviewActivity);
        WebView view = web.findViewById(R.id.webview);
        // The shadow WebView records the last URL passed to loadUrl, which shows which page was
        // asked for, not that it loaded.
        assertEquals("https://guide.example/info/", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        web.findViewById(R.id.view_close).performClick();
        assertTrue(web.isFinishing());
    }

    /** The link as a browser hands it over: resolved through the manifest's VIEW filter. */
    private Activity open(String link) {
        // CATEGORY_BROWSABLE is added as a browser does, since a deep link filter must declare it
        // to match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager tests the manifest filter itself, so a filter that
        // no longer matches fails here.
        assertEquals(DeeplinkingActivity.class.getName(),
                mApp.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // The component is then set directly so the launch does not depend on intent resolution,
        // which was checked above.
        return AppRun.launch(view.setClassName(mApp, DeeplinkingActivity.class.getName()));
    }

    @Test
    public void eachLinkOpensItsItemOverTheHome() {
        // LinkedHashMap keeps the links in insertion order, so the links are checked in the order
        // they are listed.
        Map<String, String> links = new LinkedHashMap<>();
        links.put("https://guide.example/lugar/catedral/", "Catedral");
        links.put("https://guide.example/itinerario/ruta-historica/", "Ruta històrica");
        links.put("https://guide.example/evento/feria-medieval/", "Fira medieval");
        links.put("https://guide.example/noticia/nuevo-horario/", "Nou horari d'estiu");
        links.put("https://guide.example/promocion/bono-turistico/", "Bo turístic");
        for (Map.Entry<String, String> link : links.entrySet()) {
            open(link.getKey());
            // The item's intent is taken first and MainActivity's second; taking both leaves the
            // record empty for the next link.
            Intent target = shadowOf(mApp).getNextStartedActivity();
            Intent home = shadowOf(mApp).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // Started intents are only recorded, so the item screen is launched by hand to check
            // that it shows the item's title.
            Activity item = AppRun.launch(target);
            AppRun.idleUntil(link.getValue(), () -> AppRun.texts(item).contains(link.getValue()));
        }
    }

    @Test
    public void aLinkToNoItemTypeOrNoLinkOpensNothing() {
        open("https://guide.example/info/");
        assertNull(shadowOf(mApp).getNextStartedActivity());
        // The calling intent carries no link, and this too must start nothing.
        AppRun.launch(DeeplinkingActivity.getCallingIntent(mApp));
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
