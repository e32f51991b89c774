/*
 * Shows why an authentication application was rejected and lets the user start a new one. When the
 * view is built, a message dialog opens over the host activity with the rejection cause read from
 * AuthenticationActivity.instance. Tapping tv_post swaps SetAuthentionFragment into the rl_view
 * container through the activity's static fragment manager.
 */
package com.telrelix.accompany.fragment.authention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AuthenticationActivity;
import com.kongzue.dialog.v3.MessageDialog;

public class AuthentionFailFragment extends Fragment {




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authention_fail,container,false);
        ButterKnife.bind(this,view);

        InitView();


        return view;
    }

    private void InitView() {
        // Runs from onCreateView, so the dialog reappears each time this view is recreated.
        // AuthenticationActivity.instance must already be set, or this line throws.
        MessageDialog.show((AppCompatActivity) getActivity(), "认证被驳回", AuthenticationActivity.instance.mAuthenticationRejectCause, "好的");

    }

    @OnClick(R.id.tv_post)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_post) {
            SetAuthentionFragment setAuthentionFragment = new SetAuthentionFragment();
            AuthenticationActivity.mFragmentManager.beginTransaction().replace(R.id.rl_view, setAuthentionFragment).commit();
        }
    }
}
