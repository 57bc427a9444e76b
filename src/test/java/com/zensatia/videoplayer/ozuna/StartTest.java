/*
 * Checks the start path with no server: the launcher intent must open SplashActivityOzu, which
 * must finish by itself after more than five seconds and start HomeActivityOzu, and each home
 * button must start its own screen.
 */
package com.zensatia.videoplayer.ozuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts and shows home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentShowsSplashThenHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = AppHost.launch(launch);
        assertTrue(splash instanceof SplashActivityOzu);
        ProgressBar bar = splash.findViewById(R.id.loadingpusing);
        assertEquals(100, bar.getMax());

        long start = System.currentTimeMillis();
        AppHost.waitFor("the splash to finish", splash::isFinishing);
        // Only a lower bound: a longer splash still passes, up to waitFor's 20-second limit.
        assertTrue(System.currentTimeMillis() - start > 5000);
        assertTrue(AppHost.startNext(splash) instanceof HomeActivityOzu);
    }

    @Test
    public void homeButtonsOpenTheirScreens() throws Exception {
        Activity home = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivityOzu.class));
        // The two arrays pair by index: button1 opens the lyric list, button2 music, button3
        // video.
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        Class<?>[] screens = {Lirik1ActivityOzu.class, Musik1AcktivityOzu.class, Video1ActivityOzu.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each call removes the intent it returns, so every pass reads the one its own button
            // started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
