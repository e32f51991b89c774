/*
 * Shows the user's coupons as two tabs inside a pager, one fragment per tab, with a cancel control
 * that closes the screen. All setup happens in onCreateView, after the layout is set and
 * ButterKnife has filled tabs and vp_content. initView and requestBody are empty, so this screen
 * loads nothing itself.
 */
package com.telrelix.accompany.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.telrelix.accompany.R;
import com.telrelix.accompany.fragment.coupon.OverdueFragment;
import com.telrelix.accompany.fragment.coupon.UsableFragment;

import java.util.ArrayList;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.tabs)
    SlidingScaleTabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_coupon);
        // Must follow setContentView, because binding searches the layout just set. Before this
        // call, tabs and vp_content are null.
        ButterKnife.bind(this);
        // Titles pair with mList by index.
        String[] titles = {"可使用", "已过期"};
        ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(new UsableFragment());
        mList.add(new OverdueFragment());
        // The tab layout takes the fragments and titles together and drives vp_content with them.
        tabs.setViewPager(vp_content, titles, CouponActivity.this, mList);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void requestBody() {
    }

    /**
     * Reached through the binding's debounced listener. Ids other than fl_cancel fall to default
     * and do nothing.
     */
    @OnClick(R.id.fl_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;

            default:
                break;
        }
    }
}
