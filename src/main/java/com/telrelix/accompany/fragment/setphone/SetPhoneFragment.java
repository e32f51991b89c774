/*
 * Shows the currently bound mobile number with its middle digits masked. Tapping "更换手机号" replaces
 * this fragment with Phone_verify_Fragment in SetPhoneActivity's fl_content container. The number
 * is read from Constants.Phone each time the view is created, so it must be set before this
 * fragment is shown.
 */
package com.telrelix.accompany.fragment.setphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.SetPhoneActivity;
import com.telrelix.accompany.event.Constants;

/**
 * 当前手机号：first step of the change, shows the bound number; "更换手机号" goes on to verifying it.
 */
public class SetPhoneFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_phone, container, false);
        // Binding must come before setText, otherwise tv_phone is still null.
        ButterKnife.bind(this, view);
        // dealPhoneNumber returns null for an empty Constants.Phone.
        tv_phone.setText(dealPhoneNumber(Constants.Phone));
        return view;
    }

    @OnClick({R.id.tv_set_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_phone:
                // The transaction is not added to the back stack, so back does not return to this
                // screen.
                SetPhoneActivity.mFragmentManager.beginTransaction().replace(R.id.fl_content, new Phone_verify_Fragment()).commit();
                break;
        }
    }

    /**
     * 把手机号码变成xxx **** xxxx
     */
    private String dealPhoneNumber(String phone) {
        // Stays null for an empty number.
        String new_phone = null;
        if (!phone.equals("")) {
            int len = phone.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                // Same masking as the verify screen, e.g. 13812345678 gives "138 **** 5678".
                if (i > 2 && i < 7) {
                    sb.append("*");
                } else {
                    sb.append(phone.charAt(i));
                }
                // A space follows index 2 and index 6 unless that character is the last one, so
                // short input gets no trailing space. For example, "1234" gives "123 *" and
                // "1234567" gives "123 ****".
                if ((i == 2 || i == 6) && i != len - 1) {
                    sb.append(" ");
                }
            }
            new_phone = sb.toString();
        }
        return new_phone;
    }
}
