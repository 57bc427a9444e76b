/*
 * Checks the two lyric screens against the app's own string arrays and assets; no server is
 * involved. The list test derives its expected rows from the arrays and checks the extras a tapped
 * row passes on, and the page tests build that same intent themselves through lyric().
 */
package com.zensatia.videoplayer.ozuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** Lyric list, lyric page. */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    @Test
    public void listShowsTheTitlesAndOpensTheTappedLyric() throws Exception {
        Activity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Lirik1ActivityOzu.class));
        RecyclerView rows = list.findViewById(R.id.viewRecOzu);
        Resources res = list.getResources();
        String[] titles = res.getStringArray(R.array.dftar_lagu);
        String[] assets = res.getStringArray(R.array.bahan_lirik);
        // One row per title that has an asset path: 5 titles and 4 paths expect 4 rows.
        int expected = Math.min(titles.length, assets.length);
        // Rows arrive after the background load, so the test waits instead of asserting at once.
        AppHost.waitFor("the lyric rows", () -> rows.getChildCount() == expected);
        for (int i = 0; i < expected; i++) {
            // Compares by child index, so every expected row must be laid out on the test screen
            // at once.
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        }

        // Index 1 rather than 0, so the extras must come from the tapped row and not just the
        // first.
        AppHost.tapRow(rows, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Lirik3ViewOzu.class.getName(), next.getComponent().getClassName());
        assertEquals(assets[1], next.getStringExtra("src_assetLyr"));
        assertEquals(titles[1], next.getStringExtra("judulya"));
    }

    @Test
    public void leavingWhileTheListLoadsClosesItsDialog() throws Exception {
        // False means the dialog was closed together with the screen.
        assertFalse(AppHost.dialogOutlivesScreen(Lirik1ActivityOzu.class));
    }

    @Test
    public void pageShowsTheAssetTextAndPlaysTheSong() throws Exception {
        Activity page = AppHost.launch(lyric("lirik/city_lights.txt", "City Lights"));
        assertEquals("City Lights", page.getTitle().toString());
        try (InputStream in = page.getAssets().open("lirik/city_lights.txt")) {
            // With \A as delimiter, next() returns the whole stream as one token.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertEquals(text, ((TextView) page.findViewById(R.id.viewLyricOzu)).getText().toString());
        }

        page.findViewById(R.id.playMusOzu).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AppViewActivityOzu.class.getName(), next.getComponent().getClassName());
        assertEquals("City Lights", next.getStringExtra("title"));
    }

    @Test
    public void unreadableAssetLeavesTextEmptyAndPlayInert() throws Exception {
        Activity page = AppHost.launch(lyric("lirik/no_such_song.txt", "Gone"));
        assertEquals("", ((TextView) page.findViewById(R.id.viewLyricOzu)).getText().toString());
        // performClick returns false when no click listener is set, so the play button must stay
        // without one when the asset fails to load.
        assertFalse(page.findViewById(R.id.playMusOzu).performClick());
        // No intent is left in the queue, so nothing was started either.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static Intent lyric(String asset, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), Lirik3ViewOzu.class)
                .putExtra("src_assetLyr", asset)
                .putExtra("judulya", title);
    }
}
