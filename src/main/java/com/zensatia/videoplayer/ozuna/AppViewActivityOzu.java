/*
 * Shows a web page in a WebView, built from two string resources and an optional song title passed
 * in the "title" extra. onCreate builds the URL and starts the load, then attaches a WebViewClient
 * that keeps link clicks in the same view and a WebChromeClient that swaps the window title while
 * loading. The back key walks the WebView history before it leaves the activity. The options menu
 * shares a store link or reopens this activity.
 */
package com.zensatia.videoplayer.ozuna;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppViewActivityOzu extends AppCompatActivity {
    String titleApp;
    String nameApp;
    private WebView webViewApp;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tampilan_view);
        // Lirik3ViewOzu's play button sends the title, but the menu entries start this activity
        // with no extras, so titleApp can stay null.
        Bundle extras = getIntent().getExtras();
        if(extras !=null){
            titleApp = extras.getString("title");

        }


        nameApp = getString(R.string.nama_artis);

        webViewApp = findViewById(R.id.appozunaView);
        if(titleApp !=null){
            // With titleApp "A", the address is url_nyanyi + nameApp + "%20-%20" + "A", where %20
            // is an encoded space, so the name and title are joined by a spaced dash.
            webViewApp.loadUrl(getString(R.string.url_nyanyi)+nameApp+"%20-%20"+titleApp);
        }else{
            webViewApp.loadUrl(getString(R.string.url_nyanyi)+nameApp);
        }


        // Without a WebViewClient a link click could be handed to another app; MyWebViewClient
        // keeps navigation here.
        webViewApp.setWebViewClient(new MyWebViewClient());

        WebSettings webSettings = webViewApp.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        final Activity activity = this;

        webViewApp.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Each progress callback resets the title, so it reads Loading... until a callback
                // reports 100.
                activity.setTitle("Loading...");
                if (progress == 100) {
                    activity.setTitle(R.string.nama_app);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is no history, the key falls through to the default handling, which closes
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewApp.canGoBack()) {
            webViewApp.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menuozu,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.musicon:
                Intent lyrics = new Intent(this, AppViewActivityOzu.class);
                startActivity(lyrics);
                return super.onOptionsItemSelected(item);

            case R.id.shareon:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                String appName = getPackageName();
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "Download and enjoy this good application");
                share.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id="+appName);
                startActivity(Intent.createChooser(share, "Share and invite your friends to View this Apps !!"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here tells the WebView not to handle the
            // navigation itself.
            view.loadUrl(url);
            return true;
        }
    }
}
