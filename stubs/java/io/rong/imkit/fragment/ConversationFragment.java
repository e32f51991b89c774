// Stand-in for RongCloud IM's ConversationFragment (an instant-messaging service, not rebuilt): a plain stand-in; there is no IM server, so it shows an empty conversation.
package io.rong.imkit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ConversationFragment extends Fragment {

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no message list and no input bar, so nothing can be read or sent here, unlike
        // the SDK's fragment.
        FrameLayout layout = new FrameLayout(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无消息");
        empty.setTextColor(Color.GRAY);
        layout.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
