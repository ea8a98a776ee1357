/*
 * Lets the user type a numeric id and returns it to the caller as an activity result. The starting
 * value comes from ARG_MISSION_ID in the launch intent and is kept across recreation under
 * SS_MISSION_ID. Next returns RESULT_OK with the parsed number under RESULT_MISSION_ID, and Back
 * returns RESULT_CANCELED.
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

public class ContestWidgetSettingsInputActivity extends BaseActivity {
    private static final String TAG = "ContestWidgetSettingsInputActivity";

    /**
     * Saved-state key, separate from ARG_MISSION_ID, which is read only from the launch intent.
     */
    private static final String SS_MISSION_ID = "SS_mission_id";

    public static final String ARG_MISSION_ID = "arg_mission_id";
    public static final String RESULT_MISSION_ID = "result_contest_mission_id";

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Reached both from the btnBack view through the binding class and from the system back
     * action.
     */
    @OnClick(R.id.btnBack)
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(RESULT_CANCELED);
        finish();
    }

    @BindView(R.id.btnBack)
    AppCompatImageButton btnBack;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @OnClick(R.id.btnNext)
    public void onClickedNext() {
        // mission_id may be null; the RESULT_OK intent then carries no extras, so the caller gets
        // OK without RESULT_MISSION_ID.
        final Long mission_id = WidgetHelp.getLong(edtContestId);

        final IntentHelp.IntentAction action = IntentHelp.build();
        if (mission_id != null)
            action.setExtras(BundleHelp.build()
                    .putLong(RESULT_MISSION_ID, mission_id)
                    .getBundle());
        setResult(RESULT_OK, action.getIntent());

        finish();
    }

    @BindView(R.id.btnNext)
    AppCompatButton btnNext;

    /**
     * Bound to the view with id edtAdId.
     */
    @BindView(R.id.edtAdId)
    AppCompatEditText edtContestId;

    /**
     * Id last loaded from the launch arguments or from saved state; null shows an empty field.
     */
    private Long missionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_widget_settings_input);

        setColorFilterWhiteLabel(btnBack);

        final Bundle args = getIntent().getExtras();
        // With null as the fallback, a launch without ARG_MISSION_ID leaves missionId null and the
        // field starts empty.
        missionId = BundleHelp.getLong(args, ARG_MISSION_ID, null);
        updateUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the field's current contents rather than missionId, so the user's edits survive
        // recreation.
        BundleHelp.putLong(outState, SS_MISSION_ID, WidgetHelp.getLong(edtContestId));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the saved value replaces the one taken from the launch intent.
        missionId = BundleHelp.getLong(savedInstanceState, SS_MISSION_ID, null);
        updateUI();
    }

    private void updateUI() {
        // For example, missionId 42 shows "42", and null shows an empty field.
        edtContestId.setText(missionId != null ? Long.toString(missionId) : "");
    }
}
