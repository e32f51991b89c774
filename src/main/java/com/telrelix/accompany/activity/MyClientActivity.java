/*
 * Shows two tabbed client lists, DirectClienFragment and IndirectClienFragment. Titles and
 * fragments are matched by index and given to the SlidingScaleTabLayout that drives vp_content.
 * Tapping fl_cancel finishes the activity; initView and requestBody are empty.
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
import com.telrelix.accompany.fragment.client.DirectClienFragment;
import com.telrelix.accompany.fragment.client.IndirectClienFragment;

import java.util.ArrayList;

/**
 * 我的客户
 */
public class MyClientActivity extends BaseActivity {


    @BindView(R.id.tabs)
    SlidingScaleTabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vp_content;


    @Override
    public void onCreateView() {
        // setContentView comes first so ButterKnife.bind can find tabs and vp_content.
        // setViewPager below then needs both of them to be non-null.
        setContentView(R.layout.activity_client);
        ButterKnife.bind(this);
        String[] titles = {"直接客户", "间接客户"};
        ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(new DirectClienFragment());
        mList.add(new IndirectClienFragment());
        // Tab i shows titles[i] over mList.get(i), so adding a tab means adding to both the array
        // and the list.
        tabs.setViewPager(vp_content, titles, MyClientActivity.this, mList);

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

    @Override
    public void initView() {

    }

    @Override
    protected void requestBody() {
    }


}
