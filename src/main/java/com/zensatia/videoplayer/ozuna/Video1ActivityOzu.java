/*
 * Lists the videos of a YouTube playlist and opens a chosen one in Video3PlayOzu, with a banner ad
 * in its container. onCreate sets up the RecyclerView with Video2AdapterOzu over vidList, the
 * banner and a touch listener, then starts FetchData. FetchData calls the YouTube Data API
 * playlistItems endpoint on a worker thread and parses up to 50 items into Video objects in its
 * own list. Only on the main thread are they appended to vidList and the adapter notified. A tap
 * reads the Video at that position and passes getUrl_video() as the "url" extra.
 */
package com.zensatia.videoplayer.ozuna;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zensatia.videoplayer.ozuna.tempatmodule.Video;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video1ActivityOzu extends AppCompatActivity {

    /**
     * Shared with the adapter by reference; it must hold only Video objects, because both the
     * click handler and the adapter cast each element to Video.
     */
    List<Object> vidList = new ArrayList<>();
    /**
     * Set by the click handler just before action() reads it.
     */
    String vidUrl;
    RecyclerView recViewVid;
    RecyclerView.Adapter adapterVid;
    /**
     * Created in FetchData.onPreExecute, which runs synchronously inside execute() in onCreate, so
     * it is set before onDestroy dismisses it.
     */
    ProgressDialog dialogVid;

    //Mengatur iklan
    AdView adViewVid;
    RelativeLayout bannerContainerVid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar);

        //setup recyclerview
        recViewVid = findViewById(R.id.viewRecOzu);
        // Tells the RecyclerView that adapter changes don't change its own size, so it can skip
        // relayout of itself when data changes.
        recViewVid .setHasFixedSize(true);
        recViewVid .setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recViewVid .setItemAnimator(new DefaultItemAnimator());

        //IKLAN
        bannerContainerVid = findViewById (R.id.contBan);
        adViewVid = new AdView(this);
        adViewVid.setAdUnitId(getString(R.string.id_Ban));
        adViewVid.setAdSize(AdSize.SMART_BANNER);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerContainerVid.addView(adViewVid);
        adViewVid.loadAd(adRequest);

        adapterVid= new Video2AdapterOzu(this, vidList);
        recViewVid .setAdapter(adapterVid);
        recViewVid .addOnItemTouchListener(new RecyclerListenerOzu(this, recViewVid ,
                new RecyclerListenerOzu.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        //Get selected video details
                        Video vid = (Video) vidList.get(position);
                        vidUrl = vid.getUrl_video();
                        action();

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }
        ));
        new FetchData().execute();
    }

    /**
     * Starts Video3PlayOzu with the last selected value under the "url" key; vidUrl has to be set
     * first, as the click handler does.
     */
    public void action() {
        Intent i = new Intent(Video1ActivityOzu.this,Video3PlayOzu.class);
        i.putExtra("url", vidUrl);
        startActivity(i);
    }

    /**
     * Builds the videos on a worker thread. They are put in vidList and the adapter is notified
     * only in onPostExecute, once building is done.
     */
    private class FetchData extends AsyncTask<Void, Void, Void> {

        /**
         * Results are collected here rather than in vidList, so the adapter's list is only changed
         * on the main thread in onPostExecute.
         */
        List<Object> loadedVid = new ArrayList<>();
        /**
         * Holds the raw response body, built up line by line in doInBackground.
         */
        String data = "";
        Video video;
        /**
         * Reused for each item in turn; each Video gets the values current at its construction.
         */
        String videoId, title, thumbnail;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogVid = new ProgressDialog(Video1ActivityOzu.this);
            dialogVid.setIndeterminate(false);
            dialogVid.setMessage("Loading video list ...");
            dialogVid.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The playlist id and API key come from string resources; maxResults=50 caps the
                // reply at 50 items, and only this one page is requested.
                URL url = new URL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + getString(R.string.Ytube_DaftarLagu) + "&key=" + getString(R.string.Ytube_Konoha) + "&maxResults=50");

                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line = "";

                while (line != null) {
                    line = bufferedReader.readLine();
                    // Lines are joined without separators, which keeps the JSON text parseable
                    // since line breaks in it are only whitespace.
                    data = data + line;
                }
                bufferedReader.close();
                httpURLConnection.disconnect();

                try {
                    // Expects a top-level object with an items array; each item's snippet supplies
                    // the title, the medium thumbnail URL and resourceId.videoId.
                    JSONArray items = new JSONObject(data).getJSONArray("items");

                    // One JSONException ends the whole loop: if item 3 lacks a medium thumbnail,
                    // items 0 to 2 stay in loadedVid and the rest are skipped.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");

                        title = snippet.getString("title");
                        thumbnail = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        videoId = snippet.getJSONObject("resourceId").getString("videoId");

                        // Arguments go in as thumbnail, title, videoId, in that order.
                        video = new Video (thumbnail,title,videoId);
                        loadedVid.add(video);


                        Log.d("Video Title", title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // On a connection error nothing is parsed, so onPostExecute adds no videos and
                // only closes the dialog.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appends rather than replaces, so each run of this task adds to what vidList already
            // holds.
            vidList.addAll(loadedVid);
            adapterVid.notifyDataSetChanged();
            dialogVid.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog closes with its window. onPostExecute's later dismiss does nothing.
        dialogVid.dismiss();
    }

    //action bar menu option
    //memanggil menu options pada menu layout
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menuozu, menu);
        return true;
    }

    //mengisi function dari menu options
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()){
            case R.id.musicon:
                // musicon opens AppViewActivityOzu and then returns the superclass result rather
                // than true.
                Intent lyrics = new Intent(Video1ActivityOzu.this, AppViewActivityOzu.class);
                startActivity(lyrics);
                return super.onOptionsItemSelected(item);
            case R.id.shareon:
                // shareon sends a plain-text store link built from the package name through a
                // chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                String appName = getPackageName();

                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "Download and enjoy this good application");
                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appName);
                startActivity(Intent.createChooser(share, "Share and invite your friends to View this Apps !!"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
