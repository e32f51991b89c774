/*
 * Shows two tabbed pages, BrokerageFragment and DepositFragment. It hands a title array and a
 * matching fragment list to the SlidingScaleTabLayout, which drives vp_content. Tapping fl_cancel
 * finishes the activity; initView and requestBody do nothing here.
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
import com.telrelix.accompany.fragment.brokerage.BrokerageFragment;
import com.telrelix.accompany.fragment.brokerage.DepositFragment;

import java.util.ArrayList;

/**
 * @name 佣金明细
 */
public class MyBrokerageActivity extends BaseActivity {


    @BindView(R.id.tabs)
    SlidingScaleTabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vp_content;


    @Override
    public void onCreateView() {
        // The layout must be set before ButterKnife.bind, because bind looks up tabs and
        // vp_content inside it.
        setContentView(R.layout.activity_brokerage);
        ButterKnife.bind(this);
        String[] titles = {"佣金明细", "提现记录"};
        ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(new BrokerageFragment());
        mList.add(new DepositFragment());
        // Titles and fragments pair by index, so both need the same length and order. Here
        // titles[0] goes with BrokerageFragment and titles[1] with DepositFragment.
        tabs.setViewPager(vp_content, titles, MyBrokerageActivity.this, mList);

    }

    @Override
    public void initView() {

    }

    @Override
    protected void requestBody() {
    }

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
