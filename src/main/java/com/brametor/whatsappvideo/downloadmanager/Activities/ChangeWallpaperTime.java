/*
 * Lets the user pick one of four wallpaper-change intervals (hour, day, week, month), each shown
 * as a ToggleButton and each backed by its own started service. Each toggle's state is kept in its
 * own preferences file ("SharedH", "SharedD", "SharedW", "SharedM") under the key "checked".
 * onCreate restores the toggles from those files through shared() before any listener is attached,
 * then wires each toggle to its handler. Turning one toggle on unchecks the other three, which
 * fires their listeners' off branches, stops the other services, starts its own service and clears
 * "checked" in the "SharedB" file.
 */
package com.brametor.whatsappvideo.downloadmanager.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brametor.whatsappvideo.downloadmanager.R;
import com.brametor.whatsappvideo.downloadmanager.service.Day_service;
import com.brametor.whatsappvideo.downloadmanager.service.Hour_service;
import com.brametor.whatsappvideo.downloadmanager.service.Month_service;
import com.brametor.whatsappvideo.downloadmanager.service.Week_service;

/**
 * Screen that keeps at most one interval toggle checked after any handler finishes, with the
 * matching service started and the others stopped.
 */
public class ChangeWallpaperTime extends AppCompatActivity {

    /**
     * Bound in onCreate; all four handlers read and change these fields to keep the toggles
     * mutually exclusive.
     */
    private ToggleButton mWallpaperHour = null;
    private ToggleButton mWallpaperDay = null;
    private ToggleButton mWallpaperWeek = null;
    private ToggleButton mWallpaperMonth = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wallpaper_time);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Best HD Wallpaper");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // The hour toggle uses the id switch_Wallpaper, with no "Hour" suffix like the other
        // three.
        mWallpaperHour = (ToggleButton) findViewById(R.id.switch_Wallpaper);
        mWallpaperDay = (ToggleButton) findViewById(R.id.switch_WallpaperDay);
        mWallpaperWeek = (ToggleButton) findViewById(R.id.switch_WallpaperWeek);
        mWallpaperMonth = (ToggleButton) findViewById(R.id.switch_WallpaperMonth);


        // Must run before the listeners are set: with listeners already attached, restoring a
        // checked toggle would restart its service, uncheck the others and show toasts each time
        // the screen opens.
        shared();


        // A listener fires for user taps and also when a handler calls setChecked with a value
        // different from the current one; CompoundButton does not notify when the state is
        // unchanged.
        mWallpaperHour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                wallpaperService(isChecked);
            }
        });


        mWallpaperDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                wallpaperServiceD(isChecked);
            }
        });


        mWallpaperWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                wallpaperServiceW(isChecked);
            }
        });


        mWallpaperMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                wallpaperServiceM(isChecked);
            }
        });
    }

    /**
     * Sets each toggle from its own preferences file. A toggle is checked only if "checked" holds
     * exactly its marker ("CheckedH", "CheckedD", "CheckedW" or "CheckedM"); a missing key or any
     * other value, such as "UnCheckedD", leaves it unchecked.
     */
    private void shared() {

        SharedPreferences prefsHour = getSharedPreferences("SharedH",
                Context.MODE_PRIVATE);


        SharedPreferences prefsDay = getSharedPreferences("SharedD",
                Context.MODE_PRIVATE);


        SharedPreferences prefsWeek = getSharedPreferences("SharedW",
                Context.MODE_PRIVATE);


        SharedPreferences prefsMonth = getSharedPreferences("SharedM",
                Context.MODE_PRIVATE);


        // The outer null test and the inner TextUtils.equals give the same result here, because
        // TextUtils.equals(null, "CheckedH") is false too; for example, a stored "UnCheckedH" or
        // no entry both lead to setChecked(false).
        if (prefsHour.getString("checked", null) != null) {


            if (TextUtils.equals(prefsHour.getString("checked", null), "CheckedH")) {


                mWallpaperHour.setChecked(true);


            } else {


                mWallpaperHour.setChecked(false);
            }

        } else {


            mWallpaperHour.setChecked(false);
        }


        if (prefsDay.getString("checked", null) != null) {


            if (TextUtils.equals(prefsDay.getString("checked", null), "CheckedD")) {


                mWallpaperDay.setChecked(true);


            } else {


                mWallpaperDay.setChecked(false);
            }

        } else {


            mWallpaperDay.setChecked(false);
        }


        if (prefsWeek.getString("checked", null) != null) {


            if (TextUtils.equals(prefsWeek.getString("checked", null), "CheckedW")) {


                mWallpaperWeek.setChecked(true);


            } else {


                mWallpaperWeek.setChecked(false);
            }

        } else {


            mWallpaperWeek.setChecked(false);
        }


        if (prefsMonth.getString("checked", null) != null) {


            if (TextUtils.equals(prefsMonth.getString("checked", null), "CheckedM")) {


                mWallpaperMonth.setChecked(true);


            } else {


                mWallpaperMonth.setChecked(false);
            }

        } else {


            mWallpaperMonth.setChecked(false);
        }


    }

    /**
     * Handles the hour toggle. On check it saves the marker, turns the other toggles off, stops
     * their services and starts Hour_service. On uncheck it deletes the marker and stops
     * Hour_service.
     */
    private void wallpaperService(boolean isChecked) {


        if (isChecked) {


            SharedPreferences prefs = getSharedPreferences("SharedH",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            // apply() writes asynchronously, while the remove calls below use commit(), which
            // writes synchronously.
            editor.putString("checked", "CheckedH");

            editor.apply();


            // Each of these calls runs that toggle's own listener with false if it was on, so its
            // service is stopped and its file is updated to an unchecked state as well.
            mWallpaperDay.setChecked(false);
            mWallpaperWeek.setChecked(false);
            mWallpaperMonth.setChecked(false);

            // Stopped here as well as through the listeners, because a toggle already unchecked
            // fires no listener and its service could still be running.
            stopService(new Intent(this, Day_service.class));
            stopService(new Intent(this, Week_service.class));
            stopService(new Intent(this, Month_service.class));


            Intent i = new Intent(this, Hour_service.class);
            startService(i);

            // Clearing "checked" in "SharedB" is shared with OfflineWallpapers, whose lock-screen
            // buttons clear the same key; starting an interval service and choosing an offline
            // image each reset it.
            SharedPreferences prefsB = getSharedPreferences("SharedB",
                    Context.MODE_PRIVATE);
            prefsB.edit().remove("checked").commit();


            Toast.makeText(this, "Hour Start", Toast.LENGTH_SHORT).show();

        } else {

            // Only the hour handler removes the key without writing an UnChecked marker; shared()
            // reads both cases as unchecked.
            SharedPreferences prefs = getSharedPreferences("SharedH",
                    Context.MODE_PRIVATE);
            prefs.edit().remove("checked").commit();

            stopService(new Intent(this, Hour_service.class));

            Toast.makeText(this, "Hour Stop", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Same steps as the hour handler for the day interval, except that its off branch also stores
     * "UnCheckedD".
     */
    private void wallpaperServiceD(boolean isChecked) {


        if (isChecked) {


            SharedPreferences prefs = getSharedPreferences("SharedD",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("checked", "CheckedD");

            editor.apply();


            mWallpaperHour.setChecked(false);
            mWallpaperWeek.setChecked(false);
            mWallpaperMonth.setChecked(false);

            stopService(new Intent(this, Hour_service.class));
            stopService(new Intent(this, Week_service.class));
            stopService(new Intent(this, Month_service.class));


            Intent i = new Intent(this, Day_service.class);
            startService(i);

            SharedPreferences prefsB = getSharedPreferences("SharedB",
                    Context.MODE_PRIVATE);
            prefsB.edit().remove("checked").commit();


            Toast.makeText(this, "Day Start", Toast.LENGTH_SHORT).show();

        } else {

            SharedPreferences prefs = getSharedPreferences("SharedD",
                    Context.MODE_PRIVATE);
            // The synchronous remove is followed by an asynchronous put, so the value that ends up
            // stored is "UnCheckedD", which shared() reads as off.
            prefs.edit().remove("checked").commit();


            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("checked", "UnCheckedD");

            editor.apply();


            stopService(new Intent(this, Day_service.class));


            Toast.makeText(this, "Day Stop", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Week variant: on check it turns off the hour, day and month toggles and starts Week_service;
     * on uncheck it stores "UnCheckedW".
     */
    private void wallpaperServiceW(boolean isChecked) {


        if (isChecked) {


            SharedPreferences prefs = getSharedPreferences("SharedW",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("checked", "CheckedW");

            editor.apply();


            mWallpaperDay.setChecked(false);
            mWallpaperHour.setChecked(false);
            mWallpaperMonth.setChecked(false);

            stopService(new Intent(this, Hour_service.class));
            stopService(new Intent(this, Day_service.class));
            stopService(new Intent(this, Month_service.class));


            Intent i = new Intent(this, Week_service.class);
            startService(i);

            SharedPreferences prefsB = getSharedPreferences("SharedB",
                    Context.MODE_PRIVATE);
            prefsB.edit().remove("checked").commit();


            Toast.makeText(this, "Week Start", Toast.LENGTH_SHORT).show();

        } else {

            SharedPreferences prefs = getSharedPreferences("SharedW",
                    Context.MODE_PRIVATE);
            prefs.edit().remove("checked").commit();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("checked", "UnCheckedW");

            editor.apply();


            stopService(new Intent(this, Week_service.class));


            Toast.makeText(this, "Week Stop", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Month variant: on check it turns off the day, week and hour toggles and starts
     * Month_service; on uncheck it stores "UnCheckedM".
     */
    private void wallpaperServiceM(boolean isChecked) {


        if (isChecked) {


            SharedPreferences prefs = getSharedPreferences("SharedM",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("checked", "CheckedM");

            editor.apply();


            mWallpaperDay.setChecked(false);
            mWallpaperWeek.setChecked(false);
            mWallpaperHour.setChecked(false);


            stopService(new Intent(this, Day_service.class));
            stopService(new Intent(this, Week_service.class));
            stopService(new Intent(this, Hour_service.class));


            Intent i = new Intent(this, Month_service.class);
            startService(i);

            SharedPreferences prefsB = getSharedPreferences("SharedB",
                    Context.MODE_PRIVATE);
            prefsB.edit().remove("checked").commit();


            Toast.makeText(this, "Month Start", Toast.LENGTH_SHORT).show();

        } else {

            SharedPreferences prefs = getSharedPreferences("SharedM",
                    Context.MODE_PRIVATE);

            prefs.edit().remove("checked").commit();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("checked", "UnCheckedM");

            editor.apply();

            stopService(new Intent(this, Month_service.class));

            Toast.makeText(this, "Month Stop", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The action-bar up arrow (android.R.id.home) closes this screen; every item is still passed
     * on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
