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
        NewsActivity news = Screens.fromDrawer("Noticias");
        Screens.waitFor(news, "Obres al pont");
        assertTrue(Screens.shows(news, "Nou horari d'estiu"));

        Screens.tap(news, "Estrenem guia");
        Activity post = AppRun.next();
        assertTrue(post instanceof NewSingleActivity);
        assertTrue(Screens.shows(post, "Estrenem guia"));
        assertTrue(Screens.shows(post, "Tota la ciutat al teu mòbil."));
        assertEquals("Mira esta noticia: https://guide.example/noticia/nueva-app/", Screens.share(post));
    }

    @Test
    public void aLinkToAPostShowsTheServersPostAndSharesTheLink() {
        Activity post = Screens.openLink("https://guide.example/noticia/obras-puente/");
        assertTrue(post instanceof NewSingleActivity);
        Screens.waitFor(post, "El pont romà tanca una setmana.");
        assertTrue(Screens.shows(post, "Obres al pont"));
        assertEquals("Mira esta noticia: https://guide.example/noticia/obras-puente/", Screens.share(post));
    }
}
