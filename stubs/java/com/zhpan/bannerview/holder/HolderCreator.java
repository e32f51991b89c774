// Stand-in for zhpan BannerViewPager 2.x's HolderCreator (not served by any registry): makes the ViewHolder of a page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder<?>> {
    VH createViewHolder();
}
