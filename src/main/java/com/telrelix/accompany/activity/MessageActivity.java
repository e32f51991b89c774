/*
 * Hosts a chat conversation screen: it places a Rong IM kit ConversationFragment in ll_container,
 * shows a title taken from the launching intent's URI, and closes when fl_cancel is clicked.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelix.accompany.R;

import io.rong.imkit.fragment.ConversationFragment;

public class MessageActivity extends NoTtileActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        ConversationFragment fragment = new ConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so the container holds only this fragment.
        transaction.replace(R.id.ll_container, fragment);
        transaction.commit();
        Intent intent = getIntent();
        // The launching intent must carry a data URI; its "title" query parameter becomes the
        // header text.
        String title = intent.getData().getQueryParameter("title");
        tv_name.setText(title);
    }




    /**
     * Only the cancel button is bound; it closes the screen.
     */
    @OnClick(R.id.fl_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.fl_cancel:
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers entirely to the default key handling, so Back behaves as usual.
        return super.onKeyDown(keyCode, event);
    }
}
