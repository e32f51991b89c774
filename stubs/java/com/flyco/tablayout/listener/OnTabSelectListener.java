// Stand-in for FlycoTabLayoutZ's OnTabSelectListener (not served by any registry): told when a tab is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
