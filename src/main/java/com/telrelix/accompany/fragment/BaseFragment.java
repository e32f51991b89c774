/*
 * Base for fragments that build their own views. The framework's onCreateView ignores the inflater
 * and container and calls the subclass's no-argument onCreateView, then initView, then InitData.
 * By default InitData runs requestBody, so initView can use views that already exist.
 */
package com.telrelix.accompany.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = onCreateView();
        initView();
        InitData();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * 展示空布局
     */
    public abstract void ShowNullLayout();

    protected abstract void requestBody();

    public abstract void initView();

    /**
     * A subclass that overrides this without calling super skips requestBody.
     */
    public void InitData() {

        requestBody();
    }

    public abstract View onCreateView();
}
