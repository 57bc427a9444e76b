/*
 * Tests AppViewActivityOzu's page and the options menu shared by the five screens in MENU_SCREENS.
 * The page test works through ShadowWebView: it fills the history by hand, calls the installed
 * WebViewClient and WebChromeClient directly and counts goBack calls. select() inflates a screen's
 * menu into a MenuBuilder and selects an item, and the tests then read the intent that followed.
 */
package com.zensatia.videoplayer.ozuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page, and the menu's artist page and share items. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Every screen listed must offer both the musicon and shareon items.
     */
    private static final Class<?>[] MENU_SCREENS = {AppViewActivityOzu.class, Lirik1ActivityOzu.class,
            Lirik3ViewOzu.class, Musik1AcktivityOzu.class, Video1ActivityOzu.class};

    @Before
    public void setUp() throws Exception {
        AppHost.useStandIns();
    }

    @Test
    public void pageLoadsArtistAndTitleKeepsLinksAndGoesBack() throws Exception {
        Activity page = AppHost.launch(webPage().putExtra("title", "City Lights"));
        String search = page.getString(R.string.url_nyanyi) + page.getString(R.string.nama_artis);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.appozunaView));
        // With a title the page appends %20-%20 and the title unencoded, so "City Lights" keeps
        // its space.
        assertEquals(search + "%20-%20City Lights", web.getLastLoadedUrl());

        WebView view = page.findViewById(R.id.appozunaView);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // A single history entry leaves nothing to go back to, so Back must not call goBack.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, web.getGoBackInvocations());
        // The client returns true and loads the link into the same view, so links stay inside the
        // page.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/next"));
        assertEquals("https://example.org/next", web.getLastLoadedUrl());
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // Two entries now, so Back goes back and reports the key as handled.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());

        // Below 100 the title reads Loading...; at 100 it returns to the app name.
        web.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals("Loading...", page.getTitle().toString());
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(page.getString(R.string.nama_app), page.getTitle().toString());

        Activity artist = AppHost.launch(webPage());
        // Without the title extra only the artist search is loaded, with no suffix.
        assertEquals(search, shadowOf((WebView) artist.findViewById(R.id.appozunaView)).getLastLoadedUrl());
    }

    @Test
    public void artistOptionOpensTheArtistPage() throws Exception {
        for (Class<?> screen : MENU_SCREENS) {
            Activity activity = select(screen, R.id.musicon);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getSimpleName(), AppViewActivityOzu.class.getName(), next.getComponent().getClassName());
            assertNull(screen.getSimpleName(), next.getStringExtra("title"));
        }
    }

    @Test
    public void shareOptionOffersTheStoreLink() throws Exception {
        for (Class<?> screen : MENU_SCREENS) {
            Activity activity = select(screen, R.id.shareon);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The shared text must end in the store's query form, "?id=" plus the package name.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        }
    }

    /** Opens the screen, inflates its options menu as the action bar would, and selects the item. */
    private static Activity select(Class<?> screen, int item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("src_assetLyr", "lirik/city_lights.txt");
        Activity activity = AppHost.launch(intent);
        Menu menu = new MenuBuilder(activity);
        // The menu must be reported as created for the test to go on.
        assertTrue(activity.onCreateOptionsMenu(menu));
        activity.onOptionsItemSelected(menu.findItem(item));
        return activity;
    }

    private static Intent webPage() {
        return new Intent(RuntimeEnvironment.getApplication(), AppViewActivityOzu.class);
    }
}
