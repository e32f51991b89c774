/*
 * Displays a swipeable set of image addresses that the caller placed in the shared
 * Constants.jsonArray, with a page counter. onCreate finds the views by id without ButterKnife and
 * wires fl_cancel to finish. initData then copies the array into lists, hands it to a
 * NewServicePagerAdapter and keeps the counter in step with page changes.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.NewServicePagerAdapter;
import com.telrelix.accompany.event.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 查看图片：订单页面放在 Constants.jsonArray 里的图片地址，左右滑动翻页。
 */
public class ImageActivity extends NoTtileActivity {

    ViewPager viewpager;
    TextView tv_select;

    /**
     * Filled once in initData and shared with the adapter and the counter, whose total is its
     * size.
     */
    List<String> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        viewpager = findViewById(R.id.viewpager);
        tv_select = findViewById(R.id.tv_select);
        findViewById(R.id.fl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        // The caller stores the array just before starting this screen; some callers hand over a
        // field that was never filled, so a null array shows no pages.
        JSONArray jsonArray = Constants.jsonArray;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString converts non-string entries to their text form instead of throwing.
                lists.add(jsonArray.optString(i));
            }
        }
        viewpager.setAdapter(new NewServicePagerAdapter(lists, this));
        // The counter shows the page on screen plus one, e.g. "2/3"; the listener fires only on a
        // page change, so the first page is set here.
        tv_select.setText((lists.size() == 0 ? 0 : 1) + "/" + lists.size());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based: with three images, the third page gives position 2 and
                // shows "3/3".
                tv_select.setText(position + 1 + "/" + lists.size());
            }
        });
    }
}
