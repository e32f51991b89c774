/*
 * Sets up the change-phone screen. It publishes its fragment manager in the static field before
 * anything else can use it, makes fl_cancel close the screen, and puts SetPhoneFragment, the first
 * step, into fl_content.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telrelix.accompany.R;
import com.telrelix.accompany.fragment.setphone.SetPhoneFragment;

/**
 * 更换手机号：hosts the change-phone steps in fl_content. The steps replace one another through the
 * static mFragmentManager: SetPhoneFragment, then Phone_verify_Fragment, then Set_New_Phone_Fragment.
 */
public class SetPhoneActivity extends NoTtileActivity {

    /**
     * Overwritten by each new instance and never cleared, like AuthenticationActivity's.
     */
    public static FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
        // Assigned before the first transaction, because the later steps read this static field to
        // replace themselves.
        mFragmentManager = getSupportFragmentManager();
        findViewById(R.id.fl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace is used without addToBackStack, so the back button closes the whole screen
        // rather than going back a step.
        mFragmentManager.beginTransaction().replace(R.id.fl_content, new SetPhoneFragment()).commit();
    }
}
