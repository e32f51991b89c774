/*
 * Gives every subclass a window without a title and has AppManager track it from its onCreate to
 * its onDestroy, so subclasses must call both super methods.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that draw their own title bar: no window title, and each activity joins
 * AppManager's stack while it lives.
 */
public class NoTtileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the subclass calls setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate, so a destroyed activity is not left registered.
        AppManager.getAppManager().removeActivity(this);
    }
}
