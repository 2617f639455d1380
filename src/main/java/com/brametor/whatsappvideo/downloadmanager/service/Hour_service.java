/*
 * Background service that rotates the device wallpaper through a stored set of images on a minute
 * schedule counted from creation: the first change after 60 minutes of uptime, the following
 * images 5 minutes apart, and a new cycle 60 minutes after the last one. onCreate parses a Gson
 * list of Model from the "ArrayOn" preferences and has Glide decode each image into the static
 * modeList, or adds a bundled drawable and starts no timer. The updateTimerThread runnable reposts
 * itself and changes the wallpaper whenever elapsed minutes equal the minutes mark.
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

public class Hour_service extends Service {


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
    /**
     * Minute mark of the next change; it moves by 5 inside a cycle and by 60 after the last image.
     */
    int minutes=60;
    /**
     * Whole minutes elapsed since startTime, refreshed on every run of the runnable.
     */
    int mins;
    long updatedTime = 0L;
    View view;
    @Override
    public void onCreate() {
        inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(R.layout.view_locokscreen, null);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ArrayOn", MODE_PRIVATE);
        Gson gson_new = new Gson();


        // get width and height
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Screen size in pixels, used only to scale the image that ends a cycle.
        width = display.getWidth();
        height = display.getHeight();
        // A missing key yields a null string, Gson then returns a null list, and the check below
        // treats that like an empty one.
        String json = prefs.getString("sArrayOn", null);
        Type type = new TypeToken<ArrayList<Model>>() {}.getType();

        modeListOn = gson_new.fromJson(json, type);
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

                // Loads finish asynchronously on the main thread, so modeList may still be empty
                // at the first mark, a case the runnable skips.
                Glide.with(getApplicationContext()).load(object.getImage()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {


                        Off_Models pojo = new Off_Models(resource, "free");
                        modeList.add(pojo);
                    }
                });

            }


            // uptimeMillis stops while the device is in deep sleep, so the minutes counted are
            // awake time.
            startTime = SystemClock.uptimeMillis();
            customHandler.postDelayed(updateTimerThread, 0);

        }


    }

    private long startTime = 0L;
    private Handler customHandler = new Handler();
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            updatedTime = SystemClock.uptimeMillis() - startTime;
            int secs = (int)(updatedTime / 1000);
             // Example: 3,659,999 ms gives secs 3659 and mins 60, matching the first mark of 60.
             mins = secs / 60;



            // With no image loaded yet the mark is skipped, and the next one is an hour later.
            if(mins==minutes && modeList.isEmpty()) {
                minutes=minutes+60;
            }
            // Equality suffices because minutes moves forward on each change, so later runs within
            // the same minute no longer match.
            if(mins==minutes) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                // Wraps once position reaches the last index. Example with 3 images: 60 min image
                // 0, 65 min image 1, 70 min image 2 scaled, next change (image 0) at 130.
                if (position >= modeList.size()-1) {
                    minutes=minutes+60;
                    Off_Models model = modeList.get(position);
                   position=0;
                    imageView = (ImageView) view.findViewById(R.id.backImage);
                    imageView.setImageBitmap(model.getImage());
                    try {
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
                    minutes=minutes+5;

                    position++;


                }
            }
            // Zero delay makes the check run again as soon as the main looper is free, for as long
            // as the runnable is posted.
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
    public void onTaskRemoved(Intent rootIntent) {

        // Restarts the service about one second after its task is removed, timed on the
        // elapsed-realtime clock through AlarmManager.
        Intent restartServiceTask = new Intent(getApplicationContext(), Hour_service.class);
        PendingIntent restartPendingIntent =PendingIntent.getService(getApplicationContext(), 0, restartServiceTask, 0);
        restartServiceTask.setPackage(getPackageName());
        AlarmManager myAlarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        myAlarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartPendingIntent);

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
