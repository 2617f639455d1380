/*
 * Starts one backend request in onCreate and shows its answer in a two-column grid. The success
 * callback replaces the list field that WallpaperAdapter reads for its count and each bind,
 * refreshes the grid and stores the same list as JSON for other components to read. Until the
 * reply arrives the grid is empty, because the field starts as an empty list. A failure only shows
 * a toast and keeps whatever list is already held.
 */
package com.brametor.whatsappvideo.downloadmanager.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brametor.whatsappvideo.downloadmanager.MOdels.Model;
import com.brametor.whatsappvideo.downloadmanager.R;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.Callingwebservices_TopDownload;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.ResponseChecker;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows the wallpapers the backend lists and saves that list as JSON under prefs "ArrayOn" key
 * "sArrayOn", where the wallpaper services read it. Its buttons open ChangeWallpaperTime and
 * OfflineWallpapers.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Starts empty so getItemCount returns 0 before the reply. On success it is replaced rather
     * than filled, so the adapter must read this field each time instead of keeping its own
     * reference.
     */
    private ArrayList<Model> wallpaperList = new ArrayList<>();
    private WallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerWallpapers);
        // Two columns of wallpaper thumbnails.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WallpaperAdapter();
        recyclerView.setAdapter(adapter);

        Button btWallpaperTime = (Button) findViewById(R.id.btWallpaperTime);
        Button btOfflineWallpapers = (Button) findViewById(R.id.btOfflineWallpapers);

        btWallpaperTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main2Activity.this, ChangeWallpaperTime.class));
            }
        });

        btOfflineWallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main2Activity.this, OfflineWallpapers.class));
            }
        });

        // Called last, after adapter is assigned, because the success callback calls
        // adapter.notifyDataSetChanged().
        getMyWallpapers();
    }

    private void getMyWallpapers() {
        Callingwebservices_TopDownload.getInstance().getMyWallpapers(getApplicationContext(), new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {
                // The service passes a plain Object, which is cast to the wallpaper list here. The
                // field is swapped before notifying so that rebinds read the new entries.
                wallpaperList = (ArrayList<Model>) resonse_check;
                adapter.notifyDataSetChanged();

                // Saved in the form the wallpaper services read back with a TypeToken.
                SharedPreferences prefs = getSharedPreferences("ArrayOn", MODE_PRIVATE);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so readers in this process see the new list right away.
                prefs.edit().putString("sArrayOn", new Gson().toJson(wallpaperList)).apply();
            }

            @Override
            public void onFail(Object response_check) {
                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {

        @Override
        public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallpaper, parent, false);
            return new WallpaperHolder(view);
        }

        @Override
        public void onBindViewHolder(WallpaperHolder holder, int position) {
            // Glide is tied to this activity's lifecycle, so loads stop with it. The position
            // indexes the current wallpaperList.
            Glide.with(Main2Activity.this).load(wallpaperList.get(position).getImage()).into(holder.wallpaperImage);
        }

        @Override
        public int getItemCount() {
            return wallpaperList.size();
        }

        class WallpaperHolder extends RecyclerView.ViewHolder {

            ImageView wallpaperImage;

            WallpaperHolder(View itemView) {
                super(itemView);
                wallpaperImage = (ImageView) itemView.findViewById(R.id.wallpaperImage);
            }
        }
    }
}
