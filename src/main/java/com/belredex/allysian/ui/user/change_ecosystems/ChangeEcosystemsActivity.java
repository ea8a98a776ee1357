/*
 * Screen that lets the user pick a new set of ecosystem tags and, when the pick has changed, sends
 * it to the server and reloads the white-label environment. onCreate reads the launch extras to
 * set the header text, creates the presenter and places a WhoAreYouFragment in fl_main where the
 * picking happens. Tapping apply reads the fragment's tag ids and group ids and hands them to
 * ChangeEcosystemsPresenter. The presenter calls back showLoadingTagsUI, hideLoadingTagsUI or
 * showErrorLoadingUI, and updateUserEnv on success. updateUserEnv shows a blocking dialog, asks
 * WhiteLabelSettingPresenter for the user environment and closes the screen once that succeeds.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouFragment;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeEcosystemsActivity extends BaseActivity implements ChangeEcosystemsView {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvSelectedItems)
    AppCompatTextView tvSelectedItems;
    @BindView(R.id.layout_header_select_tag)
    LinearLayout layout_header_select_tag;

    private ChangeEcosystemsPresenter presenter;
    private WhoAreYouFragment whoAreYouFragment;
    private List<Long> tag_ids = new ArrayList<>();
    private List<Long> tag_ids_initial = new ArrayList<>();
    private List<Long> tag_ids_selected = new ArrayList<>();

    public static String BUNDLE_ARG_ACTION_NAME = "action_name";
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;
    private ProgressDialog loadingProgressDialog;

    /**
     * Builds the launch intent with the header text under BUNDLE_ARG_ACTION_NAME; onCreate only
     * reads that extra when key_change_ecosystems is also present, so an intent built here alone
     * keeps the default header.
     */
    public static Intent buildIntent(Context context, String actionName) {
        Intent intent = new Intent(context, ChangeEcosystemsActivity.class);
        intent.putExtra(BUNDLE_ARG_ACTION_NAME, actionName);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_identity);

        AltazoManager.getInstance().sendAnalytics("Usage", "Experiences", "Loaded");

        Intent intent = getIntent();
        String actionName = getString(R.string.tv_header_change_ecosystem);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Without key_change_ecosystems the header keeps the default string; with it, the
            // header text comes from the action name extra, and the value MainActivity also hides
            // the tag-selection header row.
            if (bundle != null && bundle.containsKey("key_change_ecosystems")) {
                String key = bundle.getString("key_change_ecosystems");
                if ("MainActivity".equals(key)) {
                    layout_header_select_tag.setVisibility(View.GONE);
                }
                actionName = bundle.getString(BUNDLE_ARG_ACTION_NAME);
            }
        }

        presenter = new ChangeEcosystemsPresenter();
        presenter.bindView(this);

        tvSelectedItems.setText(actionName);

        // The fragment starts with an empty preselection, and the three flags are passed through
        // as they stand.
        whoAreYouFragment = WhoAreYouFragment.newInstance(new ArrayList<>(),
                true, false, true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_main, whoAreYouFragment);
        // Because the fragment is on the back stack, a back press would first just pop it and
        // leave an empty container, which is why onBackPressed also calls finish.
        ft.addToBackStack(null);
        ft.commit();

        // The dialog is created once here and reused by showLoadingLoginUi and hideLoadingDialog,
        // so neither may run before onCreate.
        loadingProgressDialog = DialogFactory.createLoadingDialog(this,
                getString(R.string.dialog_content_change_system_evn));
    }

    @Override
    public void showLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorLoadingUI(Throwable e) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter calls this after the tags are saved. On success it broadcasts the white-label
     * update, runs s3BucketWLSetting, dismisses the dialog and closes; on failure it only
     * dismisses the dialog and leaves the user on this screen to try again.
     */
    @Override
    public void updateUserEnv() {
        showLoadingLoginUi();
        whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        whiteLabelSettingPresenter.bindView(this);
        whiteLabelSettingPresenter.callWhiteLabelUserEnv(success -> {
                    if (success) {
                        Navigator.sendBroadUpdateWL(this);
                        whiteLabelSettingPresenter.s3BucketWLSetting();
                        hideLoadingDialog();
                        finish();
                    } else {
                        hideLoadingDialog();
                    }
                }
        );
    }

    /**
     * The isShowing check lets this be called whether or not the dialog is up.
     */
    private void hideLoadingDialog() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    private void showLoadingLoginUi() {
        loadingProgressDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onApplyClick() {
        // Example: initial [4, 7] and selected [7, 9] have the same size, but 4 is missing, so the
        // flag is set and the request goes out; selected [7, 4] contains every id, so the screen
        // just closes, unless the static flag is already true.
        tag_ids_selected = whoAreYouFragment.getTagIds();
        // Only submit when the selection differs from the initial one
        if (tag_ids_initial.size() == tag_ids_selected.size()) {
            for (long tagId : tag_ids_initial) {
                if (!tag_ids_selected.contains(tagId)) {
                    // This static flag is only ever set to true here, so a true value left over
                    // from an earlier change also forces a submit.
                    EditProfileActivity.isChangeUserEnv = true;
                    break;
                }
            }
            if (!EditProfileActivity.isChangeUserEnv) {
                finish();
                return;
            }
        } else {
            EditProfileActivity.isChangeUserEnv = true;
        }
        // The member list is refilled rather than passing the fragment's list itself, so the list
        // that is sent is not the one the fragment returned.
        tag_ids.clear();
        tag_ids.addAll(tag_ids_selected);
        presenter.editAssignSelfTagging(tag_ids, whoAreYouFragment.getListGroupId());
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
