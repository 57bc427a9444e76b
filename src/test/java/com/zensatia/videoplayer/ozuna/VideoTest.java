/*
 * Runs the video screens against the WebApiStandIn server. open() waits for the loading dialog to
 * close rather than for rows, so it also returns when a list ends short. One test starts a second
 * server on its own playlists.json in a temporary folder and swaps standin.url while it runs.
 */
package com.zensatia.videoplayer.ozuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.WebApiStandIn;

/** Video list from the playlist-items stand-in, video player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppHost.useStandIns();
    }

    @Test
    public void listsThePlaylistAndOpensTheTappedVideo() throws Exception {
        Activity list = open();
        RecyclerView rows = list.findViewById(R.id.viewRecOzu);
        // Three rows are expected from the default data folder.
        assertEquals(3, rows.getChildCount());
        assertEquals("City Lights (video)", ((TextView) rows.getChildAt(1).findViewById(R.id.item_video_tx)).getText().toString());

        AppHost.tapRow(rows, 1);
        Activity player = AppHost.startNext(list);
        assertEquals("vidCity0002", player.getIntent().getStringExtra("url"));
        // The player page loads url_embed with the id appended, here url_embed followed by
        // vidCity0002.
        assertEquals(player.getString(R.string.url_embed) + "vidCity0002",
                shadowOf((WebView) player.findViewById(R.id.appozunaView)).getLastLoadedUrl());
    }

    @Test
    public void itemWithAMissingFieldEndsTheListButKeepsTheRowsBefore() throws Exception {
        // Three items, the second without a thumbnail; only the first may become a row, so parsing
        // stops at the missing field but keeps what it had.
        Files.write(new File(folder.getRoot(), "playlists.json").toPath(), ("{\"PLozunaSongs\": ["
                + "{\"videoId\": \"a1\", \"title\": \"First\", \"thumbnail\": \"t.png\"},"
                + "{\"videoId\": \"b2\", \"title\": \"No thumbnail\"},"
                + "{\"videoId\": \"c3\", \"title\": \"Third\", \"thumbnail\": \"t.png\"}]}").getBytes(StandardCharsets.UTF_8));
        String shared = System.getProperty("standin.url");
        WebApiStandIn server = new WebApiStandIn(folder.getRoot());
        // open() runs after this, so the screen loads from the new server.
        System.setProperty("standin.url", server.url());
        try {
            RecyclerView rows = open().findViewById(R.id.viewRecOzu);
            assertEquals(1, rows.getChildCount());
            assertEquals("First", ((TextView) rows.getChildAt(0).findViewById(R.id.item_video_tx)).getText().toString());
        } finally {
            System.setProperty("standin.url", shared);
            server.stop();
        }
    }

    @Test
    public void leavingWhileTheListLoadsClosesItsDialog() throws Exception {
        assertFalse(AppHost.dialogOutlivesScreen(Video1ActivityOzu.class));
    }

    /** Opens the video list and waits until its loading dialog closes. */
    private static Activity open() throws Exception {
        Activity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Video1ActivityOzu.class));
        // Assumes the screen showed its dialog during launch; with none, getLatestDialog returns
        // null and this throws.
        AppHost.waitFor("the video list", () -> !ShadowDialog.getLatestDialog().isShowing());
        return list;
    }
}
