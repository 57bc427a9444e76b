/*
 * Appends the id from the "url" extra to the url_embed string and loads the result into the
 * WebView, with JavaScript on.
 */
package com.zensatia.videoplayer.ozuna;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Plays the video whose id arrives in the "url" extra, in the embed page of the video site.
 */
public class Video3PlayOzu extends AppCompatActivity {
    private WebView webViewVid;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tampilan_view);

        webViewVid = findViewById(R.id.appozunaView);
        webViewVid.getSettings().setJavaScriptEnabled(true);
        // Without the extra, string concatenation appends the text null.
        webViewVid.loadUrl(getString(R.string.url_embed) + getIntent().getStringExtra("url"));
    }
}
