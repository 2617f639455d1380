/*
 * Reads the device's ringtones through RingtoneManager in onCreate, keeping the titles for the
 * list and the URIs in ringtoneUris in the same order, so a tapped position picks the matching
 * URI. Only one MediaPlayer is held at a time: playRingtone releases the old one before creating
 * the next, and onDestroy releases the last.
 */
package com.brametor.whatsappvideo.downloadmanager.android;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brametor.whatsappvideo.downloadmanager.R;

import java.util.ArrayList;

/**
 * Lists the ringtones the device has and plays the one tapped, stopping the one before.
 */
public class MainActivityRingTone extends AppCompatActivity {

    ListView list_ringtones;
    ArrayList<Uri> ringtoneUris = new ArrayList<>();
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ring_tone);

        ArrayList<String> titles = new ArrayList<>();
        RingtoneManager ringtoneManager = new RingtoneManager(this);
        // TYPE_RINGTONE leaves out notification and alarm sounds.
        ringtoneManager.setType(RingtoneManager.TYPE_RINGTONE);
        // The manager keeps its cursor open for the life of this activity.
        Cursor cursor = ringtoneManager.getCursor();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
            // The URI is looked up by the cursor's current row index, so titles and URIs stay
            // aligned.
            ringtoneUris.add(ringtoneManager.getRingtoneUri(cursor.getPosition()));
        }

        list_ringtones = (ListView) findViewById(R.id.list_ringtones);
        list_ringtones.setAdapter(new ArrayAdapter<>(this, R.layout.item_text_row, titles));
        list_ringtones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playRingtone(ringtoneUris.get(position));
            }
        });
    }

    void playRingtone(Uri uri) {
        if (mediaPlayer != null) {
            // Releasing the previous player stops its sound and frees it, so taps never play two
            // tones at once.
            mediaPlayer.release();
        }
        // create returns null when the sound cannot be opened.
        mediaPlayer = MediaPlayer.create(this, uri);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The player is released before the activity is torn down, so the sound stops when the
        // screen closes.
        super.onDestroy();
    }
}
