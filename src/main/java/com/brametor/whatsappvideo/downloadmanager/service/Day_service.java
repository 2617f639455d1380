/*
 * Background service that rotates the device wallpaper through a stored set of images, one change
 * per day of uptime counted from creation. onCreate parses a Gson list of Model from the "ArrayOn"
 * preferences and has Glide decode each image into the static modeList; with no stored items it
 * adds a bundled drawable and starts no timer. Otherwise the updateTimerThread runnable reposts
 * itself on a Handler and, when whole elapsed days equal the day counter, sets the wallpaper from
 * modeList at position and advances both.
 */
package com.brametor.whatsappvideo.downloadmanager.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Day_service extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static, so loaded bitmaps stay in the class across instances until onDestroy clears them;
     * Glide callbacks append in completion order, which need not match the stored order.
     */
    private static ArrayList<Off_Models> modeList = new ArrayList<>();
    private static ArrayList<Model> modeListOn = new ArrayList<>();
    ImageView imageView;
    LayoutInflater inflater;
    int width;
    int height;
    int position=0;
    int minutes=1;
    int mins;
    /**
     * Day count that triggers the next change, so the first change comes after one full day.
     */
    int day=1;
    long updatedTime = 0L;
    View view;
    @Override
    public void onCreate() {

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ArrayOn", MODE_PRIVATE);
        Gson gson_new = new Gson();
        // A missing key yields a null string, Gson then returns a null list, and the check below
        // treats that like an empty one.
        String json = prefs.getString("sArrayOn", null);
        Type type = new TypeToken<ArrayList<Model>>() {}.getType();
        modeListOn = gson_new.fromJson(json, type);




        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       view = inflater.inflate(R.layout.view_locokscreen, null);


     // In this branch only the bundled drawable is stored and the timer is not started, so the
     // wallpaper is not changed.
     if(modeListOn==null||modeListOn.size()==0){
         Bitmap image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bg);
         Off_Models pojo = new Off_Models(image, "free");
         modeList.add(pojo);
     }else {
         for(int i=0;i<modeListOn.size();i++) {

             Model object = modeListOn.get(i);

             // Loads finish asynchronously on the main thread, so modeList may still be empty when
             // a day arrives, a case the runnable skips.
             Glide.with(getApplicationContext()).load(object.getImage()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                 @Override
                 public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {


                     Off_Models pojo = new Off_Models(resource, "free");
                     modeList.add(pojo);
                 }
             });

         }


         // uptimeMillis stops while the device is in deep sleep, so the days counted are days of
         // awake time.
         startTime = SystemClock.uptimeMillis();
         customHandler.postDelayed(updateTimerThread, 0);

     }

    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Restarts the service about one second after its task is removed, timed on the
        // elapsed-realtime clock through AlarmManager.
        Intent restartServiceTask = new Intent(getApplicationContext(), Day_service.class);
        PendingIntent restartPendingIntent =PendingIntent.getService(getApplicationContext(), 0, restartServiceTask, 0);
        restartServiceTask.setPackage(getPackageName());
        AlarmManager myAlarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        myAlarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartPendingIntent);

    }

    private long startTime = 0L;
    private Handler customHandler = new Handler();
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            updatedTime = SystemClock.uptimeMillis() - startTime;
            // Example: 90,000 s of uptime gives daysnow 1, equal to the initial day, so the first
            // change fires.
            int secs = (int)(updatedTime / 1000);
            int daysnow = (int) TimeUnit.SECONDS.toDays(secs);

            // With no image loaded yet the day is skipped.
            if(day==daysnow && modeList.isEmpty()) {
                day++;
            }
            // Equality suffices because day is incremented on each change, so later runs in the
            // same day no longer match.
            if(day==daysnow) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                // Example with 2 images: day 1 shows image 0, day 2 wraps: image 1 scaled to the
                // screen and position back to 0, so day 3 shows image 0 again.
                if (position == modeList.size()-1) {
                    day++;

                    Off_Models model = modeList.get(position);
                    position=0;
                    imageView = (ImageView) view.findViewById(R.id.backImage);
                    imageView.setImageBitmap(model.getImage());
                    try {
                        // Only the image that ends a cycle is scaled to the screen; the others are
                        // set at their loaded size.
                        myWallpaperManager.setBitmap(Bitmap.createScaledBitmap(model.getImage(), width, height, true));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Off_Models model = modeList.get(position);
                    imageView = (ImageView) view.findViewById(R.id.backImage);
                    imageView.setImageBitmap(model.getImage());
                    try {
                        myWallpaperManager.setBitmap(model.getImage());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    day++;

                    position++;


                }
            }
            customHandler.postDelayed(this, 0);
        }

    };
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Lets MyWakefulReceiver release the wake lock it took to start this service.
        if (intent != null) MyWakefulReceiver.completeWakefulIntent(intent);
        // START_STICKY asks the system to recreate the service after it is killed; that call can
        // carry a null intent, which the check above allows.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static list keeps a later instance from reusing these bitmaps; removing the
        // callback stops the self-reposting loop.
        modeList.clear();
        customHandler.removeCallbacks(updateTimerThread);

    }
}
