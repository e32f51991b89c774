/*
 * Shows the app's label and its installed version name on a screen whose close button only
 * finishes it. The label comes from the application info, and the version comes from the package's
 * own PackageInfo. If that lookup fails, the version line keeps its layout text and only a log
 * line is written.
 */
package com.telrelix.accompany.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;

/**
 * 关于我们：the app's name and version.
 */
public class AboutActivity extends NoTtileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.fl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_version = findViewById(R.id.tv_version);
        tv_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Flags 0 asks for no extra package details; only versionName is read.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.tag("AboutActivity").i("e:" + e.getMessage());
        }
    }
}
