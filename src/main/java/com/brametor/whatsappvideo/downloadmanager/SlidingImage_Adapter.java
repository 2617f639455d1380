/*
 * Feeds a ViewPager one page per image URL. instantiateItem inflates a page, lets Glide fill its
 * image and adds it to the container; destroyItem removes it again. The page view itself is the
 * key object that isViewFromObject matches.
 */
package com.brametor.whatsappvideo.downloadmanager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A slider page per image URL, each loaded by Glide.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    /**
     * The caller's list is held, not copied, so a change to it needs notifyDataSetChanged before
     * the pager sees it.
     */
    private ArrayList<String> imageUrls;
    private LayoutInflater inflater;
    private Context context;

    public SlidingImage_Adapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Passing false returns the page layout itself rather than the container; addView below
        // then attaches it.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so comparing the two is enough.
        return view.equals(object);
    }
}
