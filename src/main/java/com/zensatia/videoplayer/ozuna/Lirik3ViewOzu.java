/*
 * Shows one song's text read from an app asset, with the title in the action bar and a banner ad.
 * onCreate takes the title and asset path from the "judulya" and "src_assetLyr" extras and loads
 * the whole asset into a TextView. It then wires the play button to open AppViewActivityOzu with
 * the title under "title". The options menu repeats the other screens' open and share entries.
 */
package com.zensatia.videoplayer.ozuna;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class Lirik3ViewOzu extends AppCompatActivity {
    public String titleLyr;
    public String src_assetLyr;
    TextView TextLyr;
    ImageButton playButtonLyr;
    AdView adViewLyr;
    RelativeLayout bannerContainerLyr;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyricozuna);

        Bundle extras = getIntent().getExtras();
        if(extras !=null){
            titleLyr = extras.getString("judulya");
            src_assetLyr = extras.getString("src_assetLyr");
        }
        // If no extras arrived, titleLyr is null here, and that null is also what the play button
        // forwards.
        setTitle(titleLyr);

        playButtonLyr = findViewById(R.id.playMusOzu);
        TextLyr = findViewById(R.id.viewLyricOzu);

        bannerContainerLyr = findViewById(R.id.contBan);
        adViewLyr = new AdView(this);
        adViewLyr.setAdSize(AdSize.SMART_BANNER);
        adViewLyr.setAdUnitId(getString(R.string.id_Ban));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainerLyr.addView(adViewLyr);
        adViewLyr.loadAd(adRequest);

        try{
            InputStream is = getAssets().open(src_assetLyr);
            // available() gives the byte count, which becomes the buffer size for a single read of
            // the file.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Bytes are decoded with the platform default charset, which on Android is UTF-8.
            String text = new String(buffer);
            TextLyr.setText(text);
        }catch (IOException x){
            // Returning here skips the listener below, so if the asset fails to open, the play
            // button does nothing.
            return;
        }

        playButtonLyr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),AppViewActivityOzu.class);
                // AppViewActivityOzu appends this title to its URL after the name and a dash.
                i.putExtra("title",titleLyr);
                startActivity(i);
            }
        });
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
            // This entry opens AppViewActivityOzu with no extras, so that screen loads its URL
            // without a title.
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

}
