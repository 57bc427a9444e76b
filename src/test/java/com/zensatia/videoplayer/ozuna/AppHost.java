/*
 * Tests call useStandIns before anything that uses the network, then launch screens and drive them
 * with tapRow, waitFor and startNext. Robolectric runs the main looper only when told to, so each
 * helper that expects the UI to react idles it. Shared state lives in system properties:
 * standin.url names the JVM's one server, and cloud.base_url is copied from it on every call so
 * that Cloud follows.
 */
package com.zensatia.videoplayer.ozuna;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.WebApiStandIn;

/**
 * The host's part, shared by the tests and LaunchApp: the stand-ins for what these machines lack,
 * starting the activities that the app asks for, and running the main looper while work goes on.
 */
final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the web APIs' stand-in once per JVM, on the data folder in the system property
     * standin.data, and points the app at it. The device's player is Robolectric's, which takes
     * any data source as a three-second track.
     */
    static void useStandIns() throws IOException {
        // Set once, so later calls reuse the first server instead of starting another.
        if (System.getProperty("standin.url") == null) {
            File data = new File(System.getProperty("standin.data", "stubs/api/data"));
            System.setProperty("standin.url", new WebApiStandIn(data).url());
        }
        // Rewritten on every call, so a test that pointed Cloud elsewhere does not carry that into
        // the next test.
        System.setProperty("cloud.base_url", System.getProperty("standin.url"));
        WebApiStandIn.routeHttps();
        // The second argument is the preparation delay, so prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Creates, starts and shows the activity that the intent names. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the activity that the given one has started, as the system would. */
    static Activity startNext(Activity from) throws ClassNotFoundException {
        // The shadow removes the intent it returns, so a second call gives the next one started,
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return launch(next);
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs what was posted to the main thread, including results that background
            // threads posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The sleep gives real background threads, such as network calls, time to finish
            // between checks.
            Thread.sleep(50);
        }
    }

    /** Taps the row at the position as a finger would: a press and a release on its centre. */
    static void tapRow(RecyclerView list, int position) {
        // A child index, which matches the adapter position only while the list is scrolled to its
        // top.
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release comes 50 ms after the press, well inside the long-press timeout, so the
        // gesture counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen and destroys it while its list loads, as a rotation or the back key would:
     * the app's background tasks wait until then. Tells whether its loading dialog was still
     * showing; lets the load end before it returns.
     */
    static boolean dialogOutlivesScreen(Class<? extends Activity> type) throws InterruptedException {
        Semaphore hold = new Semaphore(0);
        // AsyncTask.execute uses the serial executor, so this blocked task holds back every task
        // the screen queues after it until the semaphore is released.
        AsyncTask.execute(hold::acquireUninterruptibly);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        screen.destroy();
        // Read before the release, so the load cannot end first and close the dialog itself.
        boolean showing = loading.isShowing();
        hold.release();
        CountDownLatch tasksDone = new CountDownLatch(1);
        // Queued behind the screen's tasks on the same serial executor, this runs only once they
        // are done.
        AsyncTask.execute(tasksDone::countDown);
        tasksDone.await(20, TimeUnit.SECONDS);
        // Delivers what the finished tasks posted back, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
        return showing;
    }
}
