/*
 * Builds the order screen: onCreateView inflates the layout and binds the tab strip and pager
 * fields, then initView creates five list fragments and hands them, with titles at matching
 * indexes, to the tab layout. initView needs onCreateView to have run first, since both fields are
 * null before binding.
 */
package com.telrelix.accompany.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.telrelix.accompany.R;
import com.telrelix.accompany.fragment.orderList.AllFragment;
import com.telrelix.accompany.fragment.orderList.CancelFragment;
import com.telrelix.accompany.fragment.orderList.FinishFragment;
import com.telrelix.accompany.fragment.orderList.IngFragment;
import com.telrelix.accompany.fragment.orderList.UnpaidFragment;

import java.util.ArrayList;

/**
 * 我的订单：五个订单列表（全部、待支付、进行中、已完成、已取消）作为标签页放在 ViewPager 上。
 */
public class OrderFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; null until then.
     */
    @BindView(R.id.tabs)
    SlidingScaleTabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @Override
    public View onCreateView() {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_order, null);
        // Binding must follow inflation; the returned Unbinder is not stored here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Titles pair with mList by index, in the order of buyOrderPage's types 0 to 4.
        String[] titles = {"全部", "待支付", "进行中", "已完成", "已取消"};
        // A fresh set of list fragments is built on every call to initView.
        ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(new AllFragment());
        mList.add(new UnpaidFragment());
        mList.add(new IngFragment());
        mList.add(new FinishFragment());
        mList.add(new CancelFragment());
        // The tab layout attaches the fragments to the pager; each list loads its own page.
        tabs.setViewPager(vp_content, titles, getActivity(), mList);
    }

    @Override
    protected void requestBody() {
    }

    @Override
    public void ShowNullLayout() {
    }
}
