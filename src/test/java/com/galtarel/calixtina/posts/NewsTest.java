/*
 * Checks the news screens under Robolectric: the drawer's list, a post opened from it, and a post
 * opened from a link through Screens.openLink, each ending with the exact text its share menu
 * offers.
 */
package com.galtarel.calixtina.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.ui.news.NewsActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the news list from the drawer, a post's detail, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void drawerNewsListsThePostsAndATapOpensThePostToShare() {
        NewsActivity news = AppRun.fromDrawer("Noticias");
        // Waits for one title before reading the list, so the texts are read only once the posts
        // are on screen.
        AppRun.waitFor(news, "Obres al pont");
        assertTrue(AppRun.texts(news).contains("Nou horari d'estiu"));

        AppRun.tap(news, "Estrenem guia");
        Activity post = AppRun.next();
        assertTrue(post instanceof NewSingleActivity);
        assertTrue(AppRun.texts(post).contains("Estrenem guia"));
        assertTrue(AppRun.texts(post).contains("Tota la ciutat al teu mòbil."));
        // The shared text is the prefix followed by the post's own link.
        assertEquals("Mira esta noticia: https://guide.example/noticia/nueva-app/", Screens.share(post));
    }

    @Test
    public void aLinkToAPostShowsTheServersPostAndSharesTheLink() {
        // The link goes through DeeplinkingActivity; openLink returns the screen started after it
        // that is not MainActivity.
        Activity post = Screens.openLink("https://guide.example/noticia/obras-puente/");
        assertTrue(post instanceof NewSingleActivity);
        AppRun.waitFor(post, "El pont romà tanca una setmana.");
        assertTrue(AppRun.texts(post).contains("Obres al pont"));
        assertEquals("Mira esta noticia: https://guide.example/noticia/obras-puente/", Screens.share(post));
    }
}
