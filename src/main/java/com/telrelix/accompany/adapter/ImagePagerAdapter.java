/*
 * Pages ImageBena images in a ViewPager and loads each URL into a zoomable PhotoView. It keeps the
 * caller's list by reference, with no copy, and refresh swaps it. As in the JSON-based pager,
 * every page is reported as POSITION_NONE, so each refresh rebuilds all pages.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.ImageBena;

import io.rong.photoview.PhotoView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageBena> alist;
    private Context mContext;

    public ImagePagerAdapter(List<ImageBena> alist, Context mContext) {
        this.alist = alist;
        this.mContext = mContext;
    }

    public void refresh(List<ImageBena> alist) {
        this.alist = alist;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alist.size();
    }

    @Override
    public View instantiateItem(final ViewGroup container, int position) {
        // The pager asks only for positions below getCount, so this lookup stays in range as long
        // as the list is not changed without calling refresh.
        ImageBena bena = alist.get(position);
        String url = bena.getUrl();
        HolderView holder = new HolderView();
        View view = View.inflate(mContext, R.layout.image_show, null);
        // The cast needs the iv_code view in image_show to be a PhotoView at runtime; otherwise it
        // throws ClassCastException.
        holder.photoView = (PhotoView) view.findViewById(R.id.iv_code);
        Glide.with(mContext).load(url).into(holder.photoView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so removing it undoes exactly that
        // page's addView.
        container.removeView((View) object);

    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated on notifyDataSetChanged, rather than kept, when the
        // list is replaced.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    static class HolderView {
        PhotoView photoView;
    }
}
