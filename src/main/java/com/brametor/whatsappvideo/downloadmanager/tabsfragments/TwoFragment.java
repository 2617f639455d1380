/*
 * Fetches a page of most popular YouTube videos through Callingwebservices_Youtube and lists them
 * in a RecyclerView. onCreateView inflates the layout and creates fresh lists, then either starts
 * getMyYouModel or reattaches the adapter built earlier, depending on is_check. The success
 * callback stores the response's next page token, turns its items into ModelFilmYouTube rows with
 * setmyArrayList, attaches a new adapter over those rows and only then sets is_check. The fields
 * itemArrayList, modelFilmYouTubes_arraylist, film_pageToken, madapterRecyclerView and is_check
 * carry state between these steps and across view recreation.
 */
package com.brametor.whatsappvideo.downloadmanager.tabsfragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brametor.whatsappvideo.downloadmanager.R;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.Callingwebservices_Youtube;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.ResponseChecker;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.adapter.AdapterRecyclerView;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.model.ModelFilmYouTube;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac.Item;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac.MainYouVidModel;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac.Snippet;

import java.util.ArrayList;

public class TwoFragment extends Fragment {

    ArrayList<Item> itemArrayList;
    ArrayList<Snippet> snippetArrayList;
    RecyclerView mRecyclerView;
    MainYouVidModel mainYouVidModel;
    Snippet snippet;
    boolean is_check = false;
    String pageToken = "";
    ArrayList<ModelFilmYouTube> modelFilmYouTubes_arraylist;
    AdapterRecyclerView madapterRecyclerView;
    /**
     * Request parameters are passed as strings. film_pageToken starts empty and is replaced by
     * each successful response's next page token, so a repeated call asks for the following page.
     */
    String
            film_Path = "snippet,contentDetails,statistics",
            film_pageToken = "",
            film_chart = "mostPopular",
            film_regionCode = "PK",
            film_videoCategoryId = "1",
            film_maxResults = "20",
            key = "YOUR_YOUTUBE_API_KEY";

    public TwoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twe, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        itemArrayList = new ArrayList<>();
        snippetArrayList = new ArrayList<>();
        // A fresh row list lets setmyArrayList hold only the new response's rows. An adapter
        // attached earlier keeps its own reference to the previous list.
        modelFilmYouTubes_arraylist = new ArrayList<>();
        // A failed call leaves is_check false, so the next onCreateView tries again; after a
        // successful one the new view gets the adapter that holds the loaded videos.
        if (!is_check) {
            getMyYouModel();//Call Webservice
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(madapterRecyclerView);
        }

        return view;
    }

    /**
     * The call is asynchronous, so this returns before either callback runs. The first call sends
     * the empty page token.
     */
    public void getMyYouModel() {

        Callingwebservices_Youtube.getInstance().getMyYouModel(getActivity(), film_Path, film_chart, film_pageToken, film_regionCode, film_videoCategoryId, film_maxResults, key, new ResponseChecker() {
            @Override
            public void onSuccess(Object o) {
                // A fragment that left its screen keeps is_check false and asks again when it returns.
                if (getActivity() == null) return;
                // The cast expects the success object to be a MainYouVidModel. Any other type
                // throws ClassCastException.
                mainYouVidModel = (MainYouVidModel) o;
                film_pageToken = mainYouVidModel.getNextPageToken();
                itemArrayList = mainYouVidModel.getItems();

                // setmyArrayList appends to modelFilmYouTubes_arraylist and returns that same
                // list, so the adapter shares it and the log lines report its size.
                madapterRecyclerView = new AdapterRecyclerView(setmyArrayList(), getActivity());
                Log.i("tag", "size" + " " + modelFilmYouTubes_arraylist.size());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerView.setAdapter(madapterRecyclerView);
                Log.i("tag", "adapterset" + " " + modelFilmYouTubes_arraylist.size());

                // Set only after the adapter is attached, so a later onCreateView never reattaches
                // a null adapter from this path.
                is_check = true;
            }

            @Override
            public void onFail(Object o) {
                // A detached fragment has no activity to show the Toast with, so the failure is
                // dropped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds one row per response item from its id, category id, title, default thumbnail URL,
     * duration and view count. It appends the rows to the field list and returns that list. If an
     * item lacks a snippet, thumbnails, default thumbnail, content details or statistics, the
     * chained getters throw NullPointerException. With 20 items on a fresh list the result holds
     * 20 rows. A second call without resetting the list would leave 40.
     */
    public ArrayList<ModelFilmYouTube> setmyArrayList() {

        for (int i = 0; i < itemArrayList.size(); i++) {

            ModelFilmYouTube obj_modelFilmYouTube = new ModelFilmYouTube();
            String vid_id, cat_id, title, thumnail, duration, view;
            vid_id = itemArrayList.get(i).getId();
            cat_id = itemArrayList.get(i).getSnippet().getCategoryId();
            title = itemArrayList.get(i).getSnippet().getTitle();
            thumnail = itemArrayList.get(i).getSnippet().getThumbnails().getDefault().getUrl();
            duration = itemArrayList.get(i).getContentDetails().getDuration();
            view = itemArrayList.get(i).getStatistics().getViewCount();
            obj_modelFilmYouTube.setVid_id(vid_id);
            obj_modelFilmYouTube.setView(view);
            obj_modelFilmYouTube.setChannel_id(cat_id);
            obj_modelFilmYouTube.setDuration(duration);
            obj_modelFilmYouTube.setThumnail(thumnail);
            obj_modelFilmYouTube.setTitle(title);
            modelFilmYouTubes_arraylist.add(obj_modelFilmYouTube);

        }

        return modelFilmYouTubes_arraylist;
    }
}
