/*
 * Keeps one list that holds video records and, while a page loads, a trailing placeholder record.
 * getItemViewType turns that last slot into the progress row, so the count and positions include
 * the footer. Callers must call removeLoadingFooter before addAll. Otherwise the placeholder would
 * sit among the rows and the last new record would render as the progress row. Click handlers call
 * into MainActivity with the record's fields and, for downloads, the row's current position and
 * holder.
 */
package com.brametor.whatsappvideo.downloadmanager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel.VideoDownloaderPostedRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's video lists: one row per record with its thumbnail and title, and play,
 * download and share actions that call MainActivity. While a further page loads, a progress row
 * stands last.
 */
public class AdapterMainActivityRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a video row; LOADING marks the progress footer.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    MainActivity mainActivity;
    /**
     * Records are copied in, as MainActivity clears the lists it hands over.
     */
    ArrayList<VideoDownloaderPostedRecord> arrayList = new ArrayList<>();
    /**
     * True exactly while the placeholder sits last. It keeps removeLoadingFooter from removing a
     * real record when no footer is present.
     */
    private boolean isLoadingAdded = false;

    public AdapterMainActivityRecyclerView(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The progress row needs no binding, so no data is attached to its holder.
        if (viewType == LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_progress, parent, false));
        }
        return new RecyclerViewHolder(inflater.inflate(R.layout.item_main_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the footer, whose placeholder record has no fields set.
        if (holder instanceof RecyclerViewHolder) {
            ((RecyclerViewHolder) holder).bindView(arrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 records plus the footer give a size of 11, so position 10 is LOADING and
        // positions 0 to 9 are ITEM.
        return (position == arrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Appends the records after the rows already shown.
     */
    public void addAll(List<VideoDownloaderPostedRecord> records) {
        // The start is taken before adding. With 20 rows shown and 10 records added, the insert is
        // reported at 20 for 10 items.
        int start = arrayList.size();
        arrayList.addAll(records);
        notifyItemRangeInserted(start, records.size());
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder record is empty and is never bound, because its slot renders as the
        // progress row.
        arrayList.add(new VideoDownloaderPostedRecord());
        notifyItemInserted(arrayList.size() - 1);
    }

    public void removeLoadingFooter() {
        if (!isLoadingAdded) {
            return;
        }
        isLoadingAdded = false;
        // The footer is always the last entry while isLoadingAdded is true.
        int position = arrayList.size() - 1;
        arrayList.remove(position);
        notifyItemRemoved(position);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView img_thumb, img_play, img_download, img_share;
        TextView txt_title;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            img_thumb = itemView.findViewById(R.id.img_thumb);
            txt_title = itemView.findViewById(R.id.txt_title);
            img_play = itemView.findViewById(R.id.img_play);
            img_download = itemView.findViewById(R.id.img_download);
            img_share = itemView.findViewById(R.id.img_share);
        }

        /**
         * Listeners are set on every bind because holders are recycled for other records. Each
         * listener captures this bind's record.
         */
        void bindView(final VideoDownloaderPostedRecord record) {
            txt_title.setText(record.getTitle());
            Glide.with(mainActivity).load(record.getThumbnail()).into(img_thumb);
            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.openMyVideo(record.getVideoUrl(), record.getThumbnail(), record.getTitle());
                }
            });
            img_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, since inserts or
                    // removals can shift the row after it was bound.
                    int position = getAdapterPosition();
                    mainActivity.getMyPositionAdapter(position);
                    mainActivity.getmydownlink(record.getVideoUrl(), position, RecyclerViewHolder.this);
                }
            });
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.getshareTitleandLink(record.getTitle(), record.getVideoUrl());
                }
            });
        }
    }

    /**
     * The progress row shown while a further page loads.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
