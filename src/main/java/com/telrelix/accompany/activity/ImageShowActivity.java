/*
 * Shows a swipeable pager of images with a one-based "current/total" counter. The images come from
 * one of four static lists in the order-input activities, chosen by the "type" intent extra. Page
 * changes update the shared position field. After confirmation, the delete button removes the
 * image at that position from the same list object, so the change is also seen through the static
 * field. The activity then refreshes the pager, or closes once the list is empty.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.FastInputOrder.FastInputSendOrderActivity;
import com.telrelix.accompany.activity.InputOrder.InputSendOrderActivity;
import com.telrelix.accompany.adapter.ImagePagerAdapter;
import com.telrelix.accompany.event.ImageBena;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.List;

public class ImageShowActivity extends NoTtileActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ImagePagerAdapter mAdapter;

    @BindView(R.id.tv_select)
    TextView tv_select;

    /**
     * Index of the page on screen, starting at 0; it is kept in step with the pager and clamped
     * after a deletion.
     */
    int position = 0;

    /**
     * Holds a reference to the chosen static list, not a copy, so removals here change the owning
     * activity's list as well.
     */
    List<ImageBena> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_image_viewpager);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Types 0 and 1 pick the QR and bar lists of InputSendOrderActivity; types 2 and 3 pick
        // the same pair from FastInputSendOrderActivity.
        switch (getIntent().getIntExtra("type",0)){
            case 0:
                lists = InputSendOrderActivity.qr_lists;
                break;
                case 1:
                lists = InputSendOrderActivity.bar_lists;
                break;
            case 2:
                lists = FastInputSendOrderActivity.qr_lists;
                break;
            case 3:
                lists = FastInputSendOrderActivity.bar_lists;
                break;
        }

        mAdapter = new ImagePagerAdapter(lists,this);
        viewpager.setAdapter(mAdapter);
        // The int addition runs before string concatenation, so position 0 with 3 images shows
        // "1/3".
        tv_select.setText(position+1+"/"+lists.size());

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tracking the selected page makes delete remove the image being viewed rather
                // than the first one.
                position = i;
                tv_select.setText(position+1+"/"+lists.size());
                XLog.tag("viewpager").i("onPageSelected:"+i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @OnClick({R.id.fl_cancel, R.id.fl_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                this.finish();
                break;
            case R.id.fl_delete:
                // Only the OK button's listener deletes; the other button just closes the dialog.
                MessageDialog.show(this, "温馨提示", "确定删除这张照片吗？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        lists.remove(position);
                        if (lists.size() == 0) {
                            finish();
                        } else {
                            // If the last page was removed, step back: deleting index 2 of 3
                            // leaves size 2, so position becomes 1.
                            if (position >= lists.size()) {
                                position = lists.size() - 1;
                            }
                            mAdapter.refresh(lists);
                            tv_select.setText(position+1+"/"+lists.size());
                        }

                        return false;
                    }
                });
                break;
        }
    }



}
