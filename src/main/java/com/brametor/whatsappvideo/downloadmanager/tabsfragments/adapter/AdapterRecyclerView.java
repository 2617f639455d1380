/*
 * Adapter that shows a list of ModelFilmYouTube rows as cards inflated from youtube_thumbnail.
 * Each holder finds its views once when created and starts initializing its YouTubePlayerView with
 * itself as the listener. On each bind, bindView writes the view count and title and loads the
 * thumbnail URL with Glide. The constructor stores the caller's list as given, so getItemCount
 * follows that list's current size.
 */
package com.brametor.whatsappvideo.downloadmanager.tabsfragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brametor.whatsappvideo.downloadmanager.R;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.model.ModelFilmYouTube;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class AdapterRecyclerView extends RecyclerView.Adapter<AdapterRecyclerView.RecyclerViewHolder> {
    /**
     * The empty list is replaced by the constructor argument. A null argument makes getItemCount
     * throw.
     */
    ArrayList<ModelFilmYouTube> arrayList = new ArrayList<>();
    Context context;

    public AdapterRecyclerView(ArrayList<ModelFilmYouTube> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the layout's root view are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_thumbnail, null, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        holder.bindView(position);
        // Each rebind replaces the thumbnail's previous click listener with a new one.
        holder.img_youtube_thumnail_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Inner class, so it reads the adapter's arrayList and context directly.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements YouTubePlayer.OnInitializedListener{

        YouTubePlayerView youtube_view;
        TextView txt_vid_views,txt_vid_title,txt_duration;
        ImageView img_youtube_thumnail_view;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            init(itemView);
        }

        private void init(View itemView) {
            youtube_view = itemView.findViewById(R.id.youtube_view);
            // Runs once per created holder, not per bind, and reports back through the two
            // callbacks below.
            youtube_view.initialize("YOUR_YOUTUBE_API_KEY",  this);
            txt_vid_views = itemView.findViewById(R.id.txt_vid_views);
            img_youtube_thumnail_view = itemView.findViewById(R.id.img_youtube_thumnail_view);
            txt_vid_title = itemView.findViewById(R.id.txt_vid_title);
            txt_duration = itemView.findViewById(R.id.txt_duration);
        }

        public void bindView(int position) {

            // The lookup sits outside the try, so a position outside the list throws
            // IndexOutOfBoundsException to the caller.
            ModelFilmYouTube recyclerModel = arrayList.get(position);
            // Failures while setting text or starting the Glide load are printed and swallowed, so
            // one bad row does not stop binding.
            try {

                txt_vid_views.setText(recyclerModel.getView());
                txt_vid_title.setText(recyclerModel.getTitle());
                Log.d("Testing", "test bindview");

                // Both listener methods return false, so Glide still does its default work: it
                // sets the loaded drawable on the ImageView or applies its failure handling.
                Glide.with(context).load(recyclerModel.getThumnail()).listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        }

                )
                        .into(img_youtube_thumnail_view);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
            // Shown every time a holder's player finishes initializing.
            Toast.makeText(context,"onInitializationSuccess",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

        }
    }

}
