/*
 * Displays the invite code held in Constants.my_code and lets the user copy it. Tapping tv_copy
 * puts the text shown in tv_code on the system clipboard and then shows a success tip. fl_cancel
 * closes the screen.
 */
package com.telrelix.accompany.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.kongzue.dialog.v3.TipDialog;

/**
 * 我的邀请码
 */
public class MyCodeActivity extends NoTtileActivity {


    @BindView(R.id.tv_code)
    TextView tv_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        ButterKnife.bind(this);
        // The code is read once, in onCreate. A later change to Constants.my_code does not appear
        // until the activity is created again.
        tv_code.setText(Constants.my_code);
    }

    @OnClick({R.id.fl_cancel, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_copy:
                // Copies whatever tv_code currently displays, which is the value set in onCreate.
                copyContentToClipboard(tv_code.getText().toString(), this);
                TipDialog.show(this, "邀请码已复制到剪贴板", TipDialog.TYPE.SUCCESS);
                break;


            default:
                break;
        }
    }

    /**
     * Puts message on the system clipboard as plain text with the label "Label", replacing the
     * previous clip. context supplies the clipboard service.
     */
    public void copyContentToClipboard(String message, Context context) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", message);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }


}
