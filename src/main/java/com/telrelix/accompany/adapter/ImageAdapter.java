/*
 * Pages through image URLs held in a JSONArray in a ViewPager. Each page is a new image_show view
 * whose image Glide loads from the URL string. getItemPosition always returns POSITION_NONE, so
 * refresh makes the pager drop every page and build them again from the new array.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telrelix.accompany.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageAdapter extends PagerAdapter {
    private JSONArray alist;
    private Context mContext;

    public ImageAdapter(JSONArray alist, Context mContext) {
        this.alist = alist;
        this.mContext = mContext;
    }

    public void refresh(JSONArray alist) {
        this.alist = alist;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alist.length();
    }

    @Override
    public View instantiateItem(final ViewGroup container, int position) {
        String url = null;
        try {
            // If the entry cannot be read as a string, the exception is only printed and url stays
            // null. The page is still inflated and added, and Glide gets null as its source.
            url = (String) alist.getString(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HolderView holder = new HolderView();
        View view = View.inflate(mContext, R.layout.image_show, null);
        holder.photoView = (ImageView) view.findViewById(R.id.iv_code);
        Glide.with(mContext).load(url).into(holder.photoView);
        // The page must be added to the container here, because the pager only holds the returned
        // key and does not attach the view itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as moved makes notifyDataSetChanged rebuild all pages, so a
        // refreshed array cannot leave stale images on screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The view returned by instantiateItem is its own key, so a page matches its key only if
        // both are the same object.
        return arg0 == arg1;
    }

    static class HolderView {
        ImageView photoView;
    }
}
