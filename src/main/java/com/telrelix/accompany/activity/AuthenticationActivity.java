/*
 * Hosts the authentication screen. On creation it publishes itself and its fragment manager in
 * static fields, then places a new AuthentionShowFragment into R.id.rl_view. onDestroy clears
 * those statics only if they still belong to this instance, and the cancel view closes the
 * activity.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelix.accompany.R;
import com.telrelix.accompany.fragment.authention.AuthentionShowFragment;

public class AuthenticationActivity extends NoTtileActivity {

    public static AuthenticationActivity instance = null;
    public String mAuthenticationRejectCause;

    /**
     * Static, so it can be reached without a reference to the activity; it is null before onCreate
     * and after the owning instance is destroyed.
     */
    public static FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        // The static instance and manager are overwritten by each new instance and are
        // cleared again in onDestroy.
        instance = this;
        mFragmentManager = getSupportFragmentManager();
        initData();
    }

    public void initData() {
        AuthentionShowFragment mAuthentionShowFragment = new AuthentionShowFragment();
        // Uses the static manager, so this must run after onCreate has set it. replace removes any
        // fragment already in rl_view.
        mFragmentManager.beginTransaction().replace(R.id.rl_view, mAuthentionShowFragment).commit();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops a destroyed older instance from clearing references that a
        // newer instance has already set.
        if (instance == this) {
            instance = null;
            mFragmentManager = null;
        }
        super.onDestroy();
    }


    @OnClick(R.id.fl_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
        }
    }
}
