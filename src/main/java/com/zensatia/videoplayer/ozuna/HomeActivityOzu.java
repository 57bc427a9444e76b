/*
 * Menu screen with three buttons, each of which starts one activity: the lyric list,
 * Musik1AcktivityOzu or Video1ActivityOzu.
 */
package com.zensatia.videoplayer.ozuna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class HomeActivityOzu extends AppCompatActivity {
    Button lyricsButton,musicButton,videoButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilihan);

        // The three ids must exist in activity_pilihan, or the listener calls below fail on a null
        // button.
        lyricsButton = findViewById(R.id.button1);
        musicButton = findViewById(R.id.button2);
        videoButton = findViewById(R.id.button3);

        lyricsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Lirik1ActivityOzu builds its list from resources, so no extras are sent.
                Intent songs = new Intent(HomeActivityOzu.this, Lirik1ActivityOzu.class);
                startActivity(songs);

            }

        });

        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Musik1AcktivityOzu and Video1ActivityOzu are started the same way, with no
                // extras.
                Intent music = new Intent(HomeActivityOzu.this, Musik1AcktivityOzu.class);
                startActivity(music);

            }

        });

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent video = new Intent(HomeActivityOzu.this, Video1ActivityOzu.class);
                startActivity(video);

            }

        });


    }
}
