/*
 * Shows a list of tracks fetched through the Cloud service and plays a chosen one in a mini
 * player, with a banner ad in its own container. onCreate wires the views, the banner, one
 * MediaPlayer and the adapter, then starts LoadData. LoadData shows a progress dialog, waits, and
 * queues a network call whose callback fills trackListMus, the same list object the adapter reads.
 * Tapping a row resets the player, sets the stream source and prepares it asynchronously;
 * onPrepared then starts playback through playpausebutton, which the play button also toggles.
 * onDestroy dismisses the dialog and releases the player.
 */
package com.zensatia.videoplayer.ozuna;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zensatia.videoplayer.ozuna.tempatmodule.Cloud;
import com.zensatia.videoplayer.ozuna.tempatmodule.Service;
import com.zensatia.videoplayer.ozuna.tempatmodule.Track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Musik1AcktivityOzu extends AppCompatActivity {

    /**
     * Backing list shared with adapterMus by reference; loadTracks clears and refills it in place
     * rather than replacing it, so the adapter keeps reading the same object.
     */
    List<Track> trackListMus;
    RecyclerView recViewMus;
    Musik2AdapterOzu adapterMus;
    /**
     * Created in LoadData.onPreExecute, which runs synchronously inside execute() at the end of
     * onCreate, so it is set before onDestroy dismisses it.
     */
    ProgressDialog prosesDialMus;
    // Iklan
    AdView AdviewMus;
    RelativeLayout conBennerMus;
    //Mini Player
    RelativeLayout miniplayerMus;
    /**
     * One player is reused for every track: it is reset between tracks and released in onDestroy,
     * after which the field is null.
     */
    public MediaPlayer mulPlayerMus;
    public TextView TitleMus;
    public ImageView PicMus;
    public ImageView ButtonMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar);

        recViewMus = findViewById(R.id.viewRecOzu);
        //memberikan fiture list
        recViewMus.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        trackListMus = new ArrayList<>();
        // The adapter keeps this list object itself, so later changes to trackListMus appear once
        // the adapter is notified.
        adapterMus = new Musik2AdapterOzu(Musik1AcktivityOzu.this, trackListMus);

        //Iklan
        conBennerMus = findViewById(R.id.contBan);
        AdviewMus = new AdView(this);
        //memanggil id dari string iklan
        AdviewMus.setAdUnitId(getString(R.string.id_Ban));
        AdviewMus.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        conBennerMus.addView(AdviewMus);
        AdviewMus.loadAd(adRequest);

        // Mini Player
        miniplayerMus= findViewById(R.id.miniplayer);
        PicMus = findViewById(R.id.player_png);
        TitleMus = findViewById(R.id.player_tx);
        ButtonMusic= findViewById(R.id.play_om);
        //membuka panel mini player
        miniplayerMus.setVisibility(View.VISIBLE);
        //Controler media mini player
        mulPlayerMus = new MediaPlayer();
        // Routes playback through the music stream, so the media volume keys control it.
        mulPlayerMus.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mulPlayerMus.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                // Preparation ends with the player not playing, so isPlaying is false and
                // playpausebutton takes its start branch, switching the icon to pause.
                playpausebutton();
            }
        });
        mulPlayerMus.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mplayer) {
                // After a track ends, the icon goes back to play and the player is reset to idle,
                // which drops the finished source.
                ButtonMusic.setImageResource(R.drawable.ic_play_circle);
                mulPlayerMus.reset();
            }
        });
        //membuat tulisan dapat berjalan
        TitleMus.setSelected(true);
        // Marquee scrolling only runs while the view is selected and on a single line, so long
        // titles scroll instead of being cut off.
        TitleMus.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        TitleMus.setSingleLine(true);
        //mengeset listener tombol musik play pause
        ButtonMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playpausebutton();
            }
        });
        //mengeset listener daftar lagu
        adapterMus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row's layout position from the adapter, which draws from this
                // same list, so row and track match.
                Track selectedTrack = trackListMus.get(position);

                TitleMus.setText(selectedTrack.getTitle());
               Glide.with(getApplicationContext())
                        .load(selectedTrack.getAvatarURL())
                        .error(R.drawable.lebellagu)
                        .into(PicMus);

                //memainkan music menggunakan streaming url
                //stop and reset the player before setting a new source
                if (mulPlayerMus.isPlaying() || mulPlayerMus.isLooping()){
                    mulPlayerMus.stop();
                }
                // setDataSource is only accepted in the idle state, which reset returns the
                // player to from any state.
                mulPlayerMus.reset();
                try {
                    // The stream URL gets a client_id query parameter appended. prepareAsync
                    // returns at once and onPrepared starts playback when ready; an IOException
                    // here is only logged, leaving the player idle while the new title and image
                    // are already shown.
                    mulPlayerMus.setDataSource(selectedTrack.getStreamURL() + "?client_id=YOUR_CLIENT_ID");
                    mulPlayerMus.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        recViewMus.setAdapter(adapterMus);
        new LoadData().execute();
    }

    /**
     * Called from the Retrofit callback on a successful response; the clear-then-add keeps the
     * list object the adapter holds.
     */
    private void loadTracks(List<Track> tracks) {
        trackListMus.clear();
        trackListMus.addAll(tracks);
        adapterMus.notifyDataSetChanged();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Toggles on the player's current state: playing means pause and show the play icon, otherwise
     * start and show the pause icon. Shared by the play button and onPrepared.
     */
    public void playpausebutton(){
        if (mulPlayerMus.isPlaying()) {
            mulPlayerMus.pause();
            ButtonMusic.setImageResource(R.drawable.ic_play_circle);
        }else{
            mulPlayerMus.start();
            ButtonMusic.setImageResource(R.drawable.ic_pause_circle);
        }
    }

    //melepaskan media player saat activity dihancurkan
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog closes with its window. onPostExecute's later dismiss does nothing.
        prosesDialMus.dismiss();

        // Playback is stopped before release, and the field is set to null so the released player
        // is not touched again.
        if (mulPlayerMus != null){
            if (mulPlayerMus.isPlaying()){
                mulPlayerMus.stop();
            }
            mulPlayerMus.release();
            mulPlayerMus = null;
        }
    }

    // AsyncTask untuk memberikan proses loading bar
    private class LoadData extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the main thread before doInBackground, so the dialog is already showing while
         * the worker sleeps.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prosesDialMus = new ProgressDialog(Musik1AcktivityOzu.this);
            prosesDialMus.setIndeterminate(false);
            prosesDialMus.setMessage("Loading music list ...");
            prosesDialMus.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Fixed 1.5 s pause on the worker thread before the request is queued.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Service service = Cloud.getService();
            //memngaktifkan daftar lagu
            Call<List<Track>> trackCall = service.getListTrack(getString(R.string.nama_artis));
            // enqueue returns at once and Retrofit delivers the callback later on the main thread,
            // so doInBackground ends without waiting for the tracks and onPostExecute can run
            // before loadTracks.
            trackCall.enqueue(new retrofit2.Callback<List<Track>>() {
                        @Override
                        public void onResponse(Call<List<Track>> call, Response<List<Track>> response) {
                            // A non-success status shows a long toast with the code, for example
                            // 404 gives "Error code 404", and leaves the list unchanged.
                            if (response.isSuccessful()) {
                                List<Track> tracks = response.body();
                                loadTracks(tracks);

                            } else {
                                showMessage("Error code " + response.code());
                            }

                        }

                        @Override
                        public void onFailure(Call<List<Track>> call, Throwable t) {
                            // Connection or parsing failures show the throwable's message in a
                            // long toast; the list stays as it was.
                            showMessage("Network Error: " + t.getMessage());

                        }
                    });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs right after the 1.5 s wait, so the dialog closes then; tracks that arrive
            // afterwards are shown by the notify in loadTracks.
            adapterMus.notifyDataSetChanged();
            prosesDialMus.dismiss();
        }
    }


    //memanggil menu options pada menu layout
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated main_menuozu items show.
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
                Intent lyrics = new Intent(Musik1AcktivityOzu.this, AppViewActivityOzu.class);
                startActivity(lyrics);
                return super.onOptionsItemSelected(item);
            case R.id.shareon:
                // shareon builds a plain-text share whose body is a store link made from this
                // app's package name, offered through a chooser so the user picks the target app.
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
