/*
 * Pages through a list of image sources in a ViewPager, one image per page. Each page is inflated,
 * filled by Glide and added to the container when the pager asks for it. The view itself is
 * returned as the page key, so isViewFromObject can compare by identity and destroyItem can remove
 * that same view.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;

import java.util.List;

public class NewServicePagerAdapter extends PagerAdapter {
    private List<String> alist;
    private Context mContext;

    public NewServicePagerAdapter(List<String> alist, Context mContext) {
        // The list is kept by reference, not copied, so getCount and instantiateItem see the
        // caller's current contents.
        this.alist = alist;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return alist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_pager_new_service, null);
        ImageView imageView=(ImageView)view.findViewById(R.id.iv_view);
        Glide.with(mContext).load(alist.get(position)).diskCacheStrategy
                (DiskCacheStrategy
                        .ALL).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
