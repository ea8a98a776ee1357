/*
 * Screen where the user types a numeric id, prefilled from the launching intent, and returns it to
 * the caller. Both onCreate and onRestoreInstanceState load missionId and push it into the edit
 * field through updateUI. onSaveInstanceState stores the field's current text as a Long, so typed
 * input survives recreation. Next finishes with RESULT_OK and the id read from the field, or with
 * no extra when the field yields no Long. Back finishes with RESULT_CANCELED.
 */
package com.belredex.allysian.ui.groups;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.WidgetHelp;

public class AdSettingsInputActivity extends BaseActivity {

    private static final String TAG = "AdSettingsInputActivity";
    /**
     * Key used only in the saved-state bundle, kept apart from the intent extra key.
     */
    private static final String SS_MISSION_ID = "SS_mission_id";

    public static final String ARG_MISSION_ID = "arg_mission_id";
    public static final String RESULT_MISSION_ID = "result_mission_id";

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.btnBack)
    AppCompatImageButton btnBack;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.btnNext)
    AppCompatButton btnNext;

    @BindView(R.id.edtAdId)
    AppCompatEditText edtAdId;

    /**
     * When this is null, updateUI shows an empty field.
     */
    private Long missionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_settings_input);
        setColorFilterWhiteLabel(btnBack);

        missionId = BundleHelp.getLong(getIntent().getExtras(), ARG_MISSION_ID, null);

        updateUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what is typed now, not the id first passed in, so onRestoreInstanceState puts the
        // user's edits back into the field after recreation.
        BundleHelp.putLong(outState, SS_MISSION_ID, WidgetHelp.getLong(edtAdId));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        missionId = BundleHelp.getLong(savedInstanceState, SS_MISSION_ID, null);

        updateUI();
    }

    @OnClick(R.id.btnNext)
    public void onClickedNext() {
        // Reads the field again instead of using the missionId field, so the result carries the
        // user's edits; this local shadows the field.
        Long missionId = WidgetHelp.getLong(edtAdId);
        IntentHelp.IntentAction action = IntentHelp.build();

        // When no Long is read, the result intent has no RESULT_MISSION_ID extra, so the caller
        // has to treat a missing extra as no id.
        if (missionId != null) {
            action.setExtras(BundleHelp.build().putLong(RESULT_MISSION_ID, missionId).getBundle());
        }

        setResult(RESULT_OK, action.getIntent());
        finish();
    }

    /**
     * Bound to the toolbar back button as well as the system back key, so both paths report
     * RESULT_CANCELED.
     */
    @OnClick(R.id.btnBack)
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(RESULT_CANCELED);
        finish();
    }

    private void updateUI() {
        // Long.toString gives the decimal text, for example 42 becomes "42"; a null id clears the
        // field.
        this.edtAdId.setText(this.missionId != null ? Long.toString(this.missionId) : "");
    }
}
