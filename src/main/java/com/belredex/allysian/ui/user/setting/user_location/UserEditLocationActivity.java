/*
 * Shows the device's detected location as tag chips and lets the user save it to the profile.
 * onCreate binds a new presenter and starts the location lookup. The presenter decodes the address
 * on a background thread and calls showContentUI with country, state and city, and each string
 * becomes a chip. Apply copies those strings into ProfileActivity.listLocation by index, sets
 * EditProfileActivity.isChangeUserEnv, and asks the presenter to save the profile. On success the
 * presenter finishes the activity.
 */
package com.belredex.allysian.ui.user.setting.user_location;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditLocationActivity extends BaseActivity implements UserEditLocationView {

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvSelectedItems)
    AppCompatTextView tvSelectedItems;
    @BindView(R.id.tvApplySelectedTag)
    AppCompatTextView tvApplyLocation;

    /**
     * Chip colors as strings; getColorFromWhiteLabelSetting fills them from the white-label
     * settings, or from the built-in fallbacks.
     */
    private String pathSmart, pathSmartSelected;

    private UserEditLocationPresenter presenter;
    /**
     * Country, state and city from the presenter, in that order; null until the first location
     * result arrives.
     */
    private List<String> listInfoAddr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_location);
        presenter = new UserEditLocationPresenter();
        presenter.bindView(this);
        tvSelectedItems.setText(R.string.fragment_login_new_second_where);
        presenter.getLocation();
        // Runs after getLocation, but the chips are built later: the presenter decodes on a new
        // thread and showContentUI posts to the main thread, so the colors are already set by
        // then.
        getColorFromWhiteLabelSetting();
    }

    @Override
    public void showContentUI(List<String> listTagsAddr) {
        // Called from the presenter's decode thread, so the list update and view work are posted
        // to the main thread.
        runOnUiThread(() -> {
            listInfoAddr = listTagsAddr;
            setupLayout();
        });

    }

    private void setupLayout() {
        // Clearing first lets a new result replace the chips instead of adding to them.
        layoutFlow.removeAllViews();
        for (String p : listInfoAddr) {
            addTagChild(p);
        }
    }

    private void addTagChild(String title) {
        View child = getLayoutInflater().inflate(R.layout.item_profile_simple_tag, layoutFlow, false);
        final TextView tvTitle = (TextView) child.findViewById(R.id.txtTitle);
        updateTagItemUI(child);
        tvTitle.setText(title);
        layoutFlow.addView(child);
    }

    private void updateTagItemUI(View child) {
        TextView tvTitle = child.findViewById(R.id.txtTitle);
        LinearLayout mLlTag = child.findViewById(R.id.lnTags);
        // Each chip uses white text on the selected fill; this screen has no unselected state.
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        settingWhiteLabelTags(mLlTag, true);
    }

    private void getColorFromWhiteLabelSetting() {
        // whiteLabelSettingPresenter is inherited; without it, fixed green hex colors are used.
        if (whiteLabelSettingPresenter != null) {
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
        } else {
            pathSmart = "#d0f1dc";
            pathSmartSelected = "#00c853";
        }
    }

    private void settingWhiteLabelTags(LinearLayout mLlTag, boolean isSelected) {
        if (pathSmart != null && mLlTag != null) {
            // Uses the selected color whenever pathSmart is set; otherwise the static green
            // drawable is used.
            mLlTag.setBackground(UIUtils.getShapeDrawableColor(this, pathSmartSelected));
        } else {
            mLlTag.setBackgroundResource(R.drawable.bg_green_radius);
        }
    }

    @Override
    public void showErrorLoadingUI(Throwable error) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingTagsUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingTagsUI() {
        runOnUiThread(() -> {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        });

    }

    private void updateLocation() {
        // Entry i takes listInfoAddr entry i, so a three-item listLocation gets country, state and
        // city. listInfoAddr must hold at least as many entries as listLocation.
        if (ProfileActivity.listLocation != null && ProfileActivity.listLocation.size() > 0) {
            for (int i = 0; i < ProfileActivity.listLocation.size(); i++) {
                ProfileActivity.listLocation.get(i).title = listInfoAddr.get(i);
            }
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onApplyClick() {
        updateLocation();
        // Static flag set before the save starts; it stays set whether or not the save succeeds.
        EditProfileActivity.isChangeUserEnv = true;
        // On success the presenter sets RESULT_OK and finishes this activity.
        presenter.saveUserDetails();
    }
}
