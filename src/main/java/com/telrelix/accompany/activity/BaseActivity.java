/*
 * Fixes the setup order for subclasses: onCreateView sets the layout, initView wires the views,
 * then InitData loads. InitData is public and only forwards to requestBody, so calling it again
 * repeats the request.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Base activity that builds its screen through onCreateView, then runs initView and the first
 * load, the same order as BaseFragment.
 */
public abstract class BaseActivity extends NoTtileActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView();
        // initView runs before InitData, so the views exist when requestBody fills them.
        initView();
        InitData();
    }

    public abstract void onCreateView();

    protected abstract void initView();

    protected abstract void requestBody();

    public void InitData() {
        requestBody();
    }
}
