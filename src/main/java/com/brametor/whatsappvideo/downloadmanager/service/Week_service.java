/*
 * Rotates the device wallpaper through a list of images, changing it at each 7-day mark of uptime
 * counted from service creation. onCreate parses a JSON list of image sources from shared
 * preferences, has Glide load each one into the static modeList, and starts a handler loop. That
 * loop compares elapsed whole days with the mark held in day. At each mark the image at position
 * is set as wallpaper and on a parentless view's backImage, and position wraps to 0 after the last
 * entry. onDestroy stops the loop and clears the list, and onTaskRemoved schedules a restart one
 * second later.
 */
package com.brametor.whatsappvideo.downloadmanager.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.brametor.whatsappvideo.downloadmanager.MOdels.Model;
import com.brametor.whatsappvideo.downloadmanager.MOdels.Off_Models;
import com.brametor.whatsappvideo.downloadmanager.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Week_service extends Service {
    /**
     * Index in modeList of the image used at the next mark.
     */
    int position = 0;
    int minutes = 1;
    /**
     * Next whole-day count for a change: 7, then 14, 21 and so on.
     */
    int day = 7;
    ImageView imageView;
    int height;
    int width;
    long updatedTime = 0L;
    int mins;
    LayoutInflater inflater;
    View view;
    /**
     * Static, so it survives across instances of this class, which is why onDestroy empties it.
     * Entries arrive from Glide callbacks in finishing order, not stored order.
     */
    private static ArrayList<Off_Models> modeList = new ArrayList<>();
    private static ArrayList<Model> modeListOn = new ArrayList<>();
    private long startTime = 0L;
    /**
     * Built during field initialization without a looper argument, so the runnable runs on the
     * main thread.
     */
    private Handler customHandler = new Handler();
    // Switches the wallpaper to the next image every 7 days of uptime
    private Runnable updateTimerThread = new Runnable() {

        public void run() {


            // uptimeMillis pauses in deep sleep, so days spent asleep are not counted.
            updatedTime = SystemClock.uptimeMillis() - startTime;

            int totalSec = (int) (updatedTime / 1000);


            // toDays truncates, so days reads 6 until 604,800 seconds (7 × 86,400) have elapsed.
            // day advances in that same pass, so each mark matches once.
            int days = (int) TimeUnit.SECONDS.toDays(totalSec);

            // With no image loaded yet the mark is skipped.
            if (day == days && modeList.isEmpty()) {
                day = day + 7;
            }
            // Example with three images: day 7 sets image 0 and position becomes 1, and day 14
            // sets image 1. At day 21 position equals size − 1, so image 2 is set, position resets
            // to 0 and day becomes 28.
            if (day == days) {


                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());


                // The last image is shown here and the index returns to 0. This branch sets the
                // unscaled bitmap, while the else branch scales it to the display.
                if (position == modeList.size() - 1) {

                    day = day + 7;


                    Off_Models model = modeList.get(position);
                    position = 0;

                    imageView = (ImageView) view.findViewById(R.id.backImage);
                    imageView.setImageBitmap(model.getImage());
                    try {
                        myWallpaperManager.setBitmap(model.getImage());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {

                    Off_Models model = modeList.get(position);
                    imageView = (ImageView) view.findViewById(R.id.backImage);
                    imageView.setImageBitmap(model.getImage());

                    try {

                        // The image is stretched to exactly the display width and height
                        // regardless of aspect ratio. A failed setBitmap is only printed, and the
                        // counters still advance.
                        myWallpaperManager.setBitmap(Bitmap.createScaledBitmap(model.getImage(), width, height, true));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    day = day + 7;
                    position++;

                }


            }

                // Reposting with zero delay makes the check run again on each pass of the main
                // looper until onDestroy removes the callback.
                customHandler.postDelayed(this, 0);
        }
    };
    public Week_service() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        SharedPreferences sharedPreferencess = getApplicationContext().getSharedPreferences("ArrayOn", MODE_PRIVATE);

        Gson gson = new Gson();
        String json = sharedPreferencess.getString("sArrayOn", null);
        Type type = new TypeToken<ArrayList<Model>>() {
        }.getType();

        // A missing preference yields a null string, for which Gson returns null, and the test
        // below treats that like an empty list.
        modeListOn = gson.fromJson(json, type);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_locokscreen, null);
        if (modeListOn != null && modeListOn.size() != 0) {
            for (int i = 0; i < modeListOn.size(); i++) {


                Model model = modeListOn.get(i);


                // Loads run asynchronously at original size, and one that fails adds no entry.
                Glide.with(getApplicationContext())
                        .load(model.getImage()).asBitmap()
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {


                                Off_Models models = new Off_Models(resource, "free");

                                modeList.add(models);

                            }
                        });


            }


            // Timing begins before the loads complete, so early checks may see an empty list.
            startTime = SystemClock.uptimeMillis();
            customHandler.postDelayed(updateTimerThread, 0);


        }
        else {
            // This fallback adds only the bundled bg image and does not start the timer, so no
            // change is ever scheduled from it.
            Resources res = getApplicationContext().getResources();
            Bitmap icon = BitmapFactory.decodeResource(res, R.drawable.bg);
            Off_Models models = new Off_Models(icon, "free");
            modeList.add(models);

        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Lets MyWakefulReceiver release the wake lock it took to start this service.
        if (intent != null) MyWakefulReceiver.completeWakefulIntent(intent);
        // START_STICKY lets the system recreate the service after a kill, possibly with a null
        // intent, which the check above allows for.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the static list keeps a recreated instance from adding a second copy of each
        // image.
        modeList.clear();
        customHandler.removeCallbacks(updateTimerThread);
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartServiceTask = new Intent(getApplicationContext(), Week_service.class);
        PendingIntent restartPendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartServiceTask, 0);
        restartServiceTask.setPackage(getPackageName());

        AlarmManager myAlarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME alarms do not wake the device, so the restart happens one second later
        // or when the device next wakes.
        myAlarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartPendingIntent);

    }
}
