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
 * One text row per string of the list it is given. That list is the one shown: filter narrows it
 * in place from a copy taken at construction, so a caller indexing its own list by row position
 * gets the string of that row.
 */
public class SearchListViewAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<String> stringList;
    private ArrayList<String> arraylist;

    public SearchListViewAdapter(Context context, List<String> stringList) {
        mContext = context;
        this.stringList = stringList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>(stringList);
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public String getItem(int position) {
        return stringList.get(position);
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
        ((TextView) view.findViewById(R.id.txt_name)).setText(stringList.get(position));
        return view;
    }

    /**
     * Keeps the strings that contain charText, ignoring case; an empty text keeps them all.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        stringList.clear();
        if (charText.length() == 0) {
            stringList.addAll(arraylist);
        } else {
            for (String s : arraylist) {
                if (s.toLowerCase(Locale.getDefault()).contains(charText)) {
                    stringList.add(s);
                }
            }
        }
        notifyDataSetChanged();
    }
}
