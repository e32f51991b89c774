// Stand-in for zhpan BannerViewPager 2.x's ViewHolder (not served by any registry): names a page's layout and fills it with its item.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
