/*
 * Runs the music screen against the WebApiStandIn server: setUp points Cloud at it, so the track
 * rows, their artwork and the stream URL all come from its data folder. The player is
 * Robolectric's ShadowMediaPlayer, reached through the screen's mulPlayerMus field so the test can
 * read its data source and state.
 */
package com.zensatia.videoplayer.ozuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.WebApiStandIn;

/** Music: the artist's tracks from the track-search stand-in, the mini player, error paths. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Before
    public void setUp() throws Exception {
        AppHost.useStandIns();
    }

    @Test
    public void listsTheArtistsTracksAndPlaysTheTappedOne() throws Exception {
        Musik1AcktivityOzu music = (Musik1AcktivityOzu) open();
        RecyclerView rows = music.findViewById(R.id.viewRecOzu);
        // Rows appear only after the search call returns, hence the wait.
        AppHost.waitFor("the track rows", () -> rows.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        }
        assertEquals("[Morning Road, City Lights, Ocean Song (Ozuna cover)]", titles.toString());
        // The second row's picture must be the lebellagu drawable; it is set later than the text,
        // so the test waits for it.
        ImageView noArtwork = rows.getChildAt(1).findViewById(R.id.item_pic);
        AppHost.waitFor("the fallback artwork", () -> noArtwork.getDrawable() != null);
        assertEquals(R.drawable.lebellagu, shadowOf(noArtwork.getDrawable()).getCreatedFromResId());

        ShadowMediaPlayer player = shadowOf(music.mulPlayerMus);
        // As on a device, a call that the player's state does not allow is an error.
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Clicks the row view itself rather than touching the list, so this goes through a
        // listener on the row.
        rows.getChildAt(1).performClick();
        assertEquals("City Lights", ((TextView) music.findViewById(R.id.player_tx)).getText().toString());
        // The expected source is the track's stream URL from the server's data with
        // ?client_id=YOUR_CLIENT_ID appended.
        assertEquals(DataSource.toDataSource(System.getProperty("standin.url") + "files/silence.wav?client_id=YOUR_CLIENT_ID"),
                player.getDataSource());
        // Preparing is asynchronous; with the zero delay set in useStandIns it completes once the
        // looper idles.
        AppHost.waitFor("the player to start", music.mulPlayerMus::isPlaying);
        ImageButton button = music.findViewById(R.id.play_om);
        assertEquals(R.drawable.ic_pause_circle, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        assertFalse(music.mulPlayerMus.isPlaying());
        assertEquals(R.drawable.ic_play_circle, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        // Resumed, then ended: after completion the player must be back in IDLE, that is reset,
        // with the play icon shown again.
        player.invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        assertEquals(R.drawable.ic_play_circle, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedSearchesShowTheirError() throws Exception {
        // This path is not served, so the search gets HTTP 404, shown as "Error code 404"; the
        // trailing slash keeps the base URL valid for Retrofit.
        System.setProperty("cloud.base_url", System.getProperty("standin.url") + "no/such/api/");
        open();
        AppHost.waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error code 404", ShadowToast.getTextOfLatestToast());

        // Started and stopped at once, so its URL refuses connections and the call fails with no
        // HTTP status.
        WebApiStandIn stopped = new WebApiStandIn(new File("stubs/api/data"));
        stopped.stop();
        System.setProperty("cloud.base_url", stopped.url());
        // Clears the 404 toast so the wait below sees only the new one.
        ShadowToast.reset();
        open();
        AppHost.waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Network Error: "));
    }

    @Test
    public void leavingWhileTheListLoadsClosesItsDialog() throws Exception {
        assertFalse(AppHost.dialogOutlivesScreen(Musik1AcktivityOzu.class));
    }

    private static Activity open() throws Exception {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Musik1AcktivityOzu.class));
    }
}
