/*
 * Picks which wallpaper service to start when a broadcast arrives, using six preference files that
 * each hold a "checked" string. The flags are tested in a fixed order: hourly, daily, weekly and
 * monthly, then the SL and P flags. Only the first match starts a service, through
 * startWakefulService, which holds a wake lock until that service calls completeWakefulIntent.
 */
package com.brametor.whatsappvideo.downloadmanager.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

public class MyWakefulReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SharedH", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesSL = context.getSharedPreferences("SharedSL", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesP = context.getSharedPreferences("SharedP", Context.MODE_PRIVATE);
        SharedPreferences  sharedPreferencesD= context.getSharedPreferences("SharedD", Context.MODE_PRIVATE);
        SharedPreferences  sharedPreferencesW= context.getSharedPreferences("SharedW", Context.MODE_PRIVATE);
        SharedPreferences  sharedPreferencesM= context.getSharedPreferences("SharedM", Context.MODE_PRIVATE);

        // The else-if chain stops at the first match. For example, if both SharedH and SharedM
        // hold their tokens, only Hour_service starts.
        if (sharedPreferences.getString("checked", null) != null && TextUtils.equals(sharedPreferences.getString("checked", null), "CheckedH")) {


            Intent serviceIntent = new Intent(context, Hour_service.class);
            // startWakefulService takes a partial wake lock before starting the service so the
            // device stays awake until the service releases it in onStartCommand.
            startWakefulService(context, serviceIntent);

        } else if (sharedPreferencesD.getString("checked", null) != null && TextUtils.equals(sharedPreferencesD.getString("checked", null), "CheckedD")) {


            Intent serviceIntent = new Intent(context, Day_service.class);
            startWakefulService(context, serviceIntent);

        }
        else if (sharedPreferencesW.getString("checked", null) != null && TextUtils.equals(sharedPreferencesW.getString("checked", null), "CheckedW")) {


            Intent serviceIntent = new Intent(context, Week_service.class);
            startWakefulService(context, serviceIntent);

        }
        else if (sharedPreferencesM.getString("checked", null) != null && TextUtils.equals(sharedPreferencesM.getString("checked", null), "CheckedM")) {


            Intent serviceIntent = new Intent(context, Month_service.class);
            startWakefulService(context, serviceIntent);

        }

        else if (sharedPreferencesSL.getString("checked", null) != null && TextUtils.equals(sharedPreferencesSL.getString("checked", null), "CheckedSL")) {


            // The SL flag starts Day_service, the same service as the daily flag.
            Intent serviceIntent = new Intent(context, Day_service.class);
            startWakefulService(context, serviceIntent);

        } else if (sharedPreferencesP.getString("checked", null) != null && TextUtils.equals(sharedPreferencesP.getString("checked", null), "SharedP")) {


            // The P flag is compared with the token "SharedP", its file's own name rather than a
            // Checked token, and it also starts Day_service.
            Intent serviceIntent = new Intent(context, Day_service.class);
            startWakefulService(context, serviceIntent);

        } else {
            // With no flag matched, no service starts. This branch builds a new wake lock under a
            // fixed tag, releases it only if isHeld reports it held, and logs any exception from
            // that.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");

            try {
                if (wl.isHeld()) wl.release();
            } catch (Exception e) {
                Log.e("Release", e.getMessage());
            }


        }

    }

}
