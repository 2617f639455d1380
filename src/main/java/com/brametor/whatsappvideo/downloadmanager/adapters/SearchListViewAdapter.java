package com.brametor.whatsappvideo.downloadmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brametor.whatsappvideo.downloadmanager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One text row per shown string of the list it is given. filter narrows what is shown and leaves
 * that list as it is, so the caller can keep adding to it.
 */
public class SearchListViewAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<String> stringList;
    private ArrayList<String> shownList;

    public SearchListViewAdapter(Context context, List<String> stringList) {
        mContext = context;
        this.stringList = stringList;
        inflater = LayoutInflater.from(mContext);
        this.shownList = new ArrayList<>(stringList);
    }

    @Override
    public int getCount() {
        return shownList.size();
    }

    @Override
    public String getItem(int position) {
        return shownList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.row_search_list, parent, false);
        }
        ((TextView) view.findViewById(R.id.txt_name)).setText(shownList.get(position));
        return view;
    }

    /**
     * Keeps the strings that contain charText, ignoring case; an empty text keeps them all.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        shownList.clear();
        for (String s : stringList) {
            if (s.toLowerCase(Locale.getDefault()).contains(charText)) {
                shownList.add(s);
            }
        }
        notifyDataSetChanged();
    }
}
