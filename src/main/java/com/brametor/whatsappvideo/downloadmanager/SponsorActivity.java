/*
 * Shows the sponsor ads the backend serves. onCreate sets up an empty SponsorAdapter and the tap
 * handler, then getMySponsorAds asks Callingwebservices_TopDownload for the list. The answer
 * arrives on the main thread and is added to the adapter. A failed call or HTTP error shows a
 * toast instead and leaves the list empty.
 */
package com.brametor.whatsappvideo.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brametor.whatsappvideo.downloadmanager.Retrofit.Callingwebservices_TopDownload;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.ResponseChecker;
import com.brametor.whatsappvideo.downloadmanager.sponsermodel.AllDownloaderSponserAd;
import com.brametor.whatsappvideo.downloadmanager.sponsermodel.MainSponserModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the sponsor ads the backend serves, each with its image and store package. A tap opens
 * the store page of that package.
 */
public class SponsorActivity extends AppCompatActivity {

    ListView list_sponsors;
    SponsorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor);

        list_sponsors = (ListView) findViewById(R.id.list_sponsors);
        // The adapter starts empty, so the list shows no rows until the answer arrives.
        adapter = new SponsorAdapter(this);
        list_sponsors.setAdapter(adapter);
        list_sponsors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + adapter.getItem(position).getUrl())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The request is sent on every onCreate, so a rotation asks again and rebuilds the list.
        getMySponsorAds();
    }

    public void getMySponsorAds() {
        Callingwebservices_TopDownload.getInstance().getMySponsorAds(getApplicationContext(), new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {
                // The list stays null when the answer lacks the "All Downloader Sponser Ads" key.
                ArrayList<AllDownloaderSponserAd> ads = ((MainSponserModel) resonse_check).getAllDownloaderSponserAds();
                if (ads != null) {
                    // ArrayAdapter.addAll notifies the ListView, so the rows appear at once.
                    adapter.addAll(ads);
                }
            }

            @Override
            public void onFail(Object response_check) {
                // HTTP errors and failed calls get the same toast; the object passed in is not
                // read.
                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One row per ad: its image and, beside it, its store package.
     */
    static class SponsorAdapter extends ArrayAdapter<AllDownloaderSponserAd> {

        SponsorAdapter(Context context) {
            // The resource id is 0 because getView inflates item_sponsor itself; the new list
            // becomes the adapter's own store, which addAll fills.
            super(context, 0, new ArrayList<AllDownloaderSponserAd>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row skips inflation. Its image and text are set again below, so it never
            // keeps the previous ad's content.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sponsor, parent, false);
            }
            AllDownloaderSponserAd ad = getItem(position);
            ImageView img_sponsor = (ImageView) convertView.findViewById(R.id.img_sponsor);
            TextView tv_sponsor = (TextView) convertView.findViewById(R.id.tv_sponsor);
            // Picasso loads the image asynchronously; for a recycled ImageView it cancels the
            // earlier request, so a stale image cannot land late.
            Picasso.with(getContext()).load(ad.getImageUrl()).into(img_sponsor);
            tv_sponsor.setText(ad.getUrl());
            return convertView;
        }
    }
}
