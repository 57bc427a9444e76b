/*
 * Shows a splash screen with a progress bar that steps up over about six seconds, then opens
 * HomeActivityOzu and shows an interstitial ad if it has loaded. The ad request starts in
 * onCreate, so it has the whole wait to load. A worker thread runs doWork, then startApp, then
 * finishes this activity.
 */
package com.zensatia.videoplayer.ozuna;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivityOzu extends AppCompatActivity {

    //Iklan pembuka
    private InterstitialAd interstitialAd;
    private ProgressBar ProgresSplash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembuka);

        // Iklan pertama dan mengaktifkan proses serya fungsi-fungsinya
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        interstitialAd.setAdUnitId(getString(R.string.id_Inter));
        // Loading starts here so that the ad has the full splash wait to become ready before
        // startApp checks isLoaded.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

        });

        ProgresSplash = findViewById(R.id.loadingpusing);

        // Runs off the main thread so the sleeps do not freeze the UI. Home is started before this
        // activity finishes, unless the user has already left it with the back key.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                doWork();
                if (!isFinishing()) {
                    startApp();
                }
                finish();
            }
        });
        thread.start();

    }

    private void doWork() {
        // Ten steps of 600 ms each: progress is set to 0, 10, up to 90, about 6 s in all; this
        // loop never sets it to 100.
        for (int progress = 0; progress < 100; progress += 10) {
            try {
                Thread.sleep(600);
                ProgresSplash.setProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startApp() {
        Intent intent = new Intent(SplashActivityOzu.this, HomeActivityOzu.class);
        startActivity(intent);

        // startApp runs on the worker thread, so the ad check and show are posted to the main
        // thread; if the ad has not loaded by then, none is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

    }

}
