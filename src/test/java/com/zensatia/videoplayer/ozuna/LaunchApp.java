/*
 * Asserts nothing: it walks the screens with AppHost and writes each one's visible view tree to
 * standard output. The first screen is whatever the manifest marks as launcher, and each later one
 * is the activity that the previous screen started.
 */
package com.zensatia.videoplayer.ozuna;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does, under Robolectric, and prints each screen it reaches:
 * mvn test -Dtest=LaunchApp [-Dtap=button2] [-Dstandin.data=DIR]
 * The splash is waited out. Each id in -Dtap (comma-separated) is tapped in turn, and the screen
 * that it opens is printed once its loading is done.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        AppHost.useStandIns();
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(screen);
        // The splash finishing is the sign that it has started the next screen.
        AppHost.waitFor("the splash", screen::isFinishing);
        screen = AppHost.startNext(screen);
        print(screen);
        // An empty property splits into one empty string, which the loop skips, as it does with
        // doubled commas.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            // An unknown id name gives 0 from getIdentifier and no view, so this throws
            // NullPointerException.
            screen.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
            screen = AppHost.startNext(screen);
            // The list screens pause 1.5 s before they load.
            Thread.sleep(3000);
            shadowOf(Looper.getMainLooper()).idle();
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        // Starts at the parent of the activity's own layout, below the decor.
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        // Views without an id have View.NO_ID, -1, and print no name.
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
