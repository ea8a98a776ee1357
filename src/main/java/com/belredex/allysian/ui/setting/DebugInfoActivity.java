/*
 * Shows a read-only debug screen. One text view gets the endpoint saved in preferences, or a
 * fallback message when none is stored. The other gets fixed build text followed by the device
 * manufacturer and model. All values are read once in onCreate, so a change made while the screen
 * is open appears only after the screen is recreated.
 */
package com.belredex.allysian.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

public class DebugInfoActivity extends AppCompatActivity {
    @BindView(R.id.app_tv)
    AppCompatTextView tvApp;
    @BindView(R.id.endpoint_tv)
    AppCompatTextView tvEndpoint;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_info);
        ButterKnife.bind(this);

        // An empty or null saved URL counts as no selection. The preference is read twice, once
        // for the test and once for the text.
        String customEndpoint = TextUtils.isEmpty(PreferencesManager.getBaseURL(this)) ? "Custom endpoint not selected" : "Current endpoint:\n" + PreferencesManager.getBaseURL(this);

        tvEndpoint.setText(customEndpoint);
        String manufacturers = Build.MANUFACTURER;
        String model = Build.MODEL;
        String appInfo = "Default endpoint:\n http://api.staging.example\n\n"
                + "release\n" +
                "newage" + "\n" + "com.skylab.newage2" + "\n" + "4.8.9" + "\n" + "489" + "\n" +
                manufacturers + "\n" + model;

        tvApp.setText(appInfo);
    }
}
