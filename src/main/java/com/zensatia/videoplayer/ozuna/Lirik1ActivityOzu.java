/*
 * Lists song titles from two string-array resources, pairs each title with an asset path by index,
 * and opens Lirik3ViewOzu for the tapped row. onCreate sets up a banner ad and the RecyclerView
 * with an adapter around the empty listLyr, then starts ViewLyricList. That task shows a dialog,
 * builds Lyric rows on a background thread after a pause and hands them to the UI thread. A tap
 * reads the row back from listLyr, stores its path and title in fields and calls startIntent,
 * which sends them as extras. The options menu matches the other screens: open the web view or
 * share a store link.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zensatia.videoplayer.ozuna.tempatmodule.Lyric;

import java.util.ArrayList;
import java.util.List;

public class Lirik1ActivityOzu extends AppCompatActivity {
    /**
     * Parallel to asset_urlLyr: index i of each array describes the same song.
     */
    String[] song_titleLyr;
    String[] asset_urlLyr;
    String url,titlesLyr;
    RecyclerView recViewLyr;
    RecyclerView.Adapter adapterLyr;
    /**
     * ViewLyricList fills this list in onPostExecute, from the rows built in the background. The
     * adapter holds the same list object, so rows appear once notifyDataSetChanged runs.
     */
    List<Object> listLyr = new ArrayList<>();
    ProgressDialog ProgressDialogLyr;

    AdView adViewLyr;
    RelativeLayout bannerContainerLyr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar);

        recViewLyr = findViewById(R.id.viewRecOzu);
        // Both arrays are read on the UI thread before the task starts, so doInBackground only
        // reads them.
        asset_urlLyr = getResources().getStringArray(R.array.bahan_lirik);
        song_titleLyr = getResources().getStringArray(R.array.dftar_lagu);

        bannerContainerLyr = findViewById(R.id.contBan);
        adViewLyr = new AdView(this);
        adViewLyr.setAdUnitId(getString(R.string.id_Ban));
        adViewLyr.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainerLyr.addView(adViewLyr);
        adViewLyr.loadAd(adRequest);

        recViewLyr.setHasFixedSize(true);
        recViewLyr.setLayoutManager(new LinearLayoutManager(this));
        recViewLyr.setItemAnimator(new DefaultItemAnimator());

        // The adapter is given listLyr itself, not a copy, so it sees the rows the task adds
        // later.
        adapterLyr = new Lirik2AdapterOzu(this,listLyr);
        recViewLyr.setAdapter(adapterLyr);

        recViewLyr.addOnItemTouchListener(
                new RecyclerListenerOzu(this, recViewLyr, new RecyclerListenerOzu.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // The list holds only Lyric objects, and the position indexes listLyr
                        // directly because the adapter shows that list in order.
                        Lyric lyric = (Lyric) listLyr.get(position);
                        url = lyric.getLyricurl();
                        titlesLyr = lyric.getTitle();
                        // url and titlesLyr must be set before this call, because startIntent
                        // reads the fields and takes no arguments.
                        startIntent();
                    }

                    @Override
                    public void onLongClick(View view,int position) {
                    }
                })
        );

        new ViewLyricList().execute();
    }

    void startIntent(){

        Intent intent = new Intent(getApplicationContext(),Lirik3ViewOzu.class);
        // The keys "src_assetLyr" and "judulya" are the ones Lirik3ViewOzu reads; renaming only
        // one side leaves the matching field null there.
        intent.putExtra("src_assetLyr", url);
        intent.putExtra("judulya",titlesLyr);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog closes with its window. onPostExecute's later dismiss does nothing.
        ProgressDialogLyr.dismiss();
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


    /**
     * Shows a progress dialog, builds the rows off the UI thread, then puts them in listLyr,
     * refreshes the list and closes the dialog.
     */
    private class ViewLyricList extends AsyncTask<Void, Void, Void> {
        /**
         * Filled only on the worker thread and copied into listLyr in onPostExecute, so the
         * adapter's list is changed only on the UI thread.
         */
        List<Object> loadedLyr = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the UI thread before doInBackground, so the dialog exists by
            // the time onPostExecute dismisses it.
            ProgressDialogLyr=new ProgressDialog(Lirik1ActivityOzu.this);
            ProgressDialogLyr.setIndeterminate(false);
            ProgressDialogLyr.setMessage("Loading lyric list ...");
            ProgressDialogLyr.show();
        }

        @Override
        protected Void doInBackground(Void... args) {

            try {
                // Holds the list back 1.5 seconds; if interrupted, the stack trace is printed and
                // loading continues at once.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
                for (int i = 0; i < song_titleLyr.length; i++) {
                    // Pairs stop at the shorter array: with 5 titles and 3 paths, i = 3 and 4 fail
                    // this check and only 3 rows are made, and any extra paths are never read.
                    if (asset_urlLyr.length > i) {
                        Lyric lyric = new Lyric(song_titleLyr[i], asset_urlLyr[i]);

                        loadedLyr.add(lyric);
                    }
                }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread after the background fill, so the adapter's list can be
            // changed and the adapter notified here.
            listLyr.addAll(loadedLyr);
            adapterLyr.notifyDataSetChanged();
            ProgressDialogLyr.dismiss();
        }

    }
}
