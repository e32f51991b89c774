// Stand-in for zhpan BannerViewPager 2.x (not served by any registry): a FrameLayout holding a ViewPager whose pages are the holder's layout filled with the items, turned every interval; the indicator and scroll-duration setters only keep their values; only the members the app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final List<T> list = new ArrayList<>();
    /**
     * The loop goes on posting after the view leaves the window and while a finger is on it, until
     * stopLoop is called; the library stops its loop by itself on detach and on touch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private int scrollDuration;
    private int indicatorNormalRadius;
    private int indicatorCheckedRadius;
    private int indicatorHeight;
    private int indicatorSliderGap;
    private int indicatorGravity;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                // On the last page this jumps back to page 0 and scrolls past every page in
                // between. The library's default loop instead keeps moving forward through an
                // endless list.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size());
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        this.indicatorNormalRadius = normalRadius;
        this.indicatorCheckedRadius = checkedRadius;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int indicatorSliderGap) {
        this.indicatorSliderGap = indicatorSliderGap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    /**
     * The items last given to create.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * Shows one page per item and starts turning them.
     */
    public void create(List<T> data) {
        list.clear();
        list.addAll(data);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                VH holder = holderCreator.createViewHolder();
                View itemView = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(itemView, list.get(position), position, list.size());
                itemView.setOnClickListener(v -> {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(position);
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (list.size() > 1) {
            handler.postDelayed(loopRunnable, interval);
        }
    }

    public void stopLoop() {
        handler.removeCallbacks(loopRunnable);
    }
}
