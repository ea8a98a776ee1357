/*
 * Lets the user pick interest tags, laid out as group headers and tag chips, and submits them with
 * the user's other tags. onCreate builds and binds UserEditInterestPresenter and asks it for
 * white-label colours. When showContentTagsUI receives the tag list, it rebuilds the id lists from
 * the static tag maps in EditProfileActivity, then draws one chip per tag. Chip clicks keep
 * tag_ids (the ids to submit) and tag_ids_selected (the current interest ids) in step. On Apply,
 * tag_ids_selected is compared with tag_ids_initial to raise the static isChangeUserEnv flag of
 * EditProfileActivity or HomeActivity, and tag_ids goes to presenter.editAssignSelfTagging.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditInterestActivity extends BaseActivity implements UserEditInterestView {

    @BindView(R.id.layout_header_selected_interest) LinearLayout layoutHeaderSelectedInterest;
    @BindView(R.id.layout_header_menu_selected_interest) LinearLayout layoutHeaderMenuSelectedInterest;
    @BindView(R.id.tvSelectedItems) AppCompatTextView tvSelectedItems;
    @BindView(R.id.tvMenuSelectedItems) AppCompatTextView tvMenuSelectedItems;
    @BindView(R.id.layoutFlow) FlowLayout layoutFlow;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private ProgressDialog loadingProgressDialog;
    private UserEditInterestPresenter presenter;
    /**
     * Hold the tag and chip whose verification code is pending, so showResultVerifyCodeForMultiple
     * can select that chip; a second dialog overwrites both.
     */
    private TagForSignUp tagVerify;
    private View viewVerify;
    /**
     * Keeps the list passed to showContentTagsUI, which is sorted in place there.
     */
    private List<TagForSignUp> tagsList;
    private List<TagForSignUp> tagsListSelected = new ArrayList<>();
    /**
     * Every id to submit: identity, location and performance tags from EditProfileActivity plus
     * each checked interest chip; remove() drops only the first matching entry.
     */
    private List<Long> tag_ids = new ArrayList<>();
    /**
     * Interest ids found in EditProfileActivity.mapTagSelectedInterests when the chips are built,
     * kept unchanged as the baseline for change detection on Apply.
     */
    private List<Long> tag_ids_initial = new ArrayList<>();
    /**
     * Starts equal to tag_ids_initial, then gains or loses ids as interest chips are toggled;
     * checkRequireTagGroup tests only its size.
     */
    private List<Long> tag_ids_selected = new ArrayList<>();
    /**
     * Parallel to isRequireTagGroup: index i of both describes the same group, and each group id
     * is recorded once; neither list is cleared when the chips are redrawn.
     */
    private List<Long> tag_group_id = new ArrayList<>();
    private List<Boolean> isRequireTagGroup = new ArrayList<>();
    private boolean isOpenInterestsByMain;
    private boolean isClickInterestOnActionDashboard;
    private String url;
    /**
     * Counts onResume calls in main mode, so the first resume skips the reload that later resumes
     * perform.
     */
    private int count;
    /**
     * Colour strings for unselected and selected chip backgrounds, set by
     * getColorFromWhiteLabelSetting; while pathSmart is null, settingWhiteLabelTags falls back to
     * bundled drawables.
     */
    private String pathSmart;
    private String pathSmartSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_interested);
        AltazoManager.getInstance().sendAnalytics("Usage", "Interests", "Loaded");
        final ServerAPI serverAPI = Dependencies.getServerAPI();
        final TagsDataRepository tagsDataRepository = new TagsDataRepository(serverAPI);
        final UserProfileDataRepository userProfileDataRepository = new UserProfileDataRepository(serverAPI);
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        // The use case does its work on a JobExecutor and delivers results through UIThread; the
        // two repositories share the ServerAPI from Dependencies.
        final GetUserEditInterest getUserEditInterest = new GetUserEditInterest(repository, new JobExecutor(), new UIThread());
        presenter = new UserEditInterestPresenter(getUserEditInterest, tagsDataRepository, userProfileDataRepository);
        presenter.bindView(this);

        // Created once here; only onMenuApplyClick shows it and hideLoadingTagsUI dismisses it.
        loadingProgressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.dialog_content_updating_system_evn));
        isClickInterestOnActionDashboard = false;
        isOpenInterestsByMain = false;
        tag_ids = new ArrayList<>();
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "key_interests" extra selects the mode: "MainActivity" sets main mode and
                // the menu header text, while "HomeActivity" sets main mode plus the dashboard
                // flag that onApplyClick uses to switch back. Any other value, or no extra, leaves
                // edit-profile mode.
                if (bundle.containsKey("key_interests")) {
                    url = bundle.getString("key_interests");
                    if (url.equals("MainActivity")) {
                        isOpenInterestsByMain = true;
                        tvMenuSelectedItems.setText(R.string.edit_profile_interested_in);
                        tvMenuSelectedItems.setTextSize(16f);
                    } else {
                        if (url.equals("HomeActivity")) {
                            isOpenInterestsByMain = true;
                            isClickInterestOnActionDashboard = true;
                        }
                    }
                }
            }
        }
        tvSelectedItems.setText(R.string.edit_profile_interested_in);
        tvSelectedItems.setTextSize(16f);
        // The mode is passed on, and the colours come back through
        // getColorFromWhiteLabelSetting(UserEditInterestWL).
        presenter.getColorFromWhiteLabelSetting(isOpenInterestsByMain);
        count = 0;
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before dropping it, then empties and drops the
        // lists so nothing holds the tag objects after destruction.
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }
        if (tagsListSelected != null) {
            tagsListSelected.clear();
            tagsListSelected = null;
        }
        if (tagsList != null) {
            tagsList.clear();
            tagsList = null;
        }
        if (tag_ids != null) {
            tag_ids.clear();
            tag_ids = null;
        }
        if (tag_ids_initial != null) {
            tag_ids_initial.clear();
            tag_ids_initial = null;
        }
        if (tag_ids_selected != null) {
            tag_ids_selected.clear();
            tag_ids_selected = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only in main mode: the first resume just sets count to 1 and resets tag_ids, and each
        // later resume asks the presenter to reload. For example, create, then resume (count 0 to
        // 1, no load), then return from another screen (load, count 2). Edit-profile mode never
        // reloads here.
        if (url != null && isOpenInterestsByMain == true && count > 0) {
            presenter.getTagsInterests(isOpenInterestsByMain);
            count++;
        } else {
            if (url != null && isOpenInterestsByMain == true && count == 0) {
                count++;
                tag_ids = new ArrayList<>();
            }
        }
    }

    /**
     * Rebuilds the id lists from the static maps of EditProfileActivity. Identity, location and
     * performance ids go into tag_ids, and interest ids go only into the initial and selected
     * lists, because addTagChild adds checked interests to tag_ids.
     */
    private void addTagsAssignNotInterests() {
        tag_ids = new ArrayList<>();
        tag_ids_initial.clear();
        tag_ids_selected.clear();
        // Becomes true only when the identity map has at least one entry; this decides where the
        // rest of tag_ids comes from.
        boolean isIdentity = false;
        if (EditProfileActivity.mapTagSelectedIdentity != null && EditProfileActivity.mapTagSelectedIdentity.size() > 0) {
            for (Map.Entry<String, Tags> tagsEntry : EditProfileActivity.mapTagSelectedIdentity.entrySet()) {
                Tags value = tagsEntry.getValue();
                tag_ids.add(value.tagId);
                isIdentity = true;
            }
        }
        if (EditProfileActivity.mapTagSelectedLocation != null && EditProfileActivity.mapTagSelectedLocation.size() > 0) {
            for (Map.Entry<String, Tags> tagsEntry : EditProfileActivity.mapTagSelectedLocation.entrySet()) {
                Tags value = tagsEntry.getValue();
                tag_ids.add(value.tagId);
            }
        }
        if (EditProfileActivity.mapTagSelectedPerformance != null && EditProfileActivity.mapTagSelectedPerformance.size() > 0) {
            for (Map.Entry<String, Tags> tagsEntry : EditProfileActivity.mapTagSelectedPerformance.entrySet()) {
                Tags value = tagsEntry.getValue();
                tag_ids.add(value.tagId);
            }
        }
        if (EditProfileActivity.mapTagSelectedInterests != null && EditProfileActivity.mapTagSelectedInterests.size() > 0) {
            for (Map.Entry<String, Tags> tagsEntry : EditProfileActivity.mapTagSelectedInterests.entrySet()) {
                Tags value = tagsEntry.getValue();
                tag_ids_initial.add(value.tagId);
                tag_ids_selected.add(value.tagId);
            }
        }
        // With no identity tags from edit profile, the presenter loads the user's tags and
        // showSuccessLoadTagList appends them later; otherwise the presenter's selected tags are
        // appended at once.
        if (isIdentity == false) {
            presenter.loadTagList();
        } else {
            if (presenter.tagsListSelected != null && presenter.tagsListSelected.size() > 0) {
                for (TagForSignUp tagsEntry : presenter.tagsListSelected) {
                    tag_ids.add(tagsEntry.tagId);
                }
            }
        }
    }

    @Override
    public void showContentTagsUI(final List<TagForSignUp> tagForSignUpList) {
        // Must run before any chip is built, because it replaces tag_ids and addTagChild then
        // appends the pre-checked ids to the new list.
        addTagsAssignNotInterests();
        tagsList = tagForSignUpList;
        // Tags are ordered ascending by their order value through Integer.valueOf, so chips appear
        // in that order inside each group.
        Collections.sort(tagsList, (p1, p2) -> Integer.valueOf(p1.order).compareTo(Integer.valueOf(p2.order)));
        List<TagForSignUp.TagGroup> tagGroupList = addDataGroupTitle(tagsList);
        // Clears the old headers and chips so a repeated call replaces the content instead of
        // appending to it.
        layoutFlow.removeAllViews();
        if (tagGroupList != null) {
            for (TagForSignUp.TagGroup tag : tagGroupList) {
                View tagTitle = LayoutInflater.from(getContext()).inflate(R.layout.item_title_tag, layoutFlow, false);
                TextView tvTitleGroup = (TextView) tagTitle.findViewById(R.id.tv_title_group_tag);
                tvTitleGroup.setText(tag.title.toUpperCase());
                tvTitleGroup.setTextSize(16f);
                layoutFlow.addView(tagTitle);

                // Counts the tags drawn under this header; a header whose title matches no tag
                // exactly is removed again.
                int tagForSignUpCount = 0;
                for (TagForSignUp tagForSignUp : tagsList) {
                    if (tagForSignUp.tag_group != null && tag.title.equals(tagForSignUp.tag_group.title)) {
                        tagForSignUpCount++;
                        addTagChild(tagForSignUp);
                        boolean isCheckTagGroup = false;
                        // Linear scan so each group id is recorded once with its is_required flag,
                        // for checkRequireTagGroup and for the submission.
                        for (long group_id : tag_group_id) {
                            if (group_id == tagForSignUp.tag_group.id) {
                                isCheckTagGroup = true;
                            }
                        }
                        if (isCheckTagGroup == false) {
                            tag_group_id.add(tagForSignUp.tag_group.id);
                            isRequireTagGroup.add(tagForSignUp.tag_group.is_required);
                        }
                    }
                }
                if (tagForSignUpCount == 0) {
                    layoutFlow.removeView(tagTitle);
                }
            }
        }
    }

    /**
     * Returns one TagGroup per group title, compared ignoring case and keeping the first
     * occurrence, skipping tags with no group or no title, sorted by group order. Example: groups
     * "Music" (order 2), "music" and "Art" (order 1) give [Art, Music].
     */
    private List<TagForSignUp.TagGroup> addDataGroupTitle(List<TagForSignUp> taggroups) {
        List<TagForSignUp.TagGroup> tagGroupList = new ArrayList<>();
        for (TagForSignUp taggroup : taggroups) {
            boolean isCheckGroup = false;
            for (TagForSignUp.TagGroup tagGroup : tagGroupList) {
                if (taggroup.tag_group != null && tagGroup.title.equalsIgnoreCase(taggroup.tag_group.title)) {
                    isCheckGroup = true;
                    break;
                }
            }
            if (taggroup.tag_group != null && taggroup.tag_group.title != null) {
                if (!isCheckGroup) {
                    tagGroupList.add(taggroup.tag_group);
                }
            }
        }
        Collections.sort(tagGroupList, (p1, p2) -> Integer.valueOf(p1.order).compareTo(Integer.valueOf(p2.order)));
        return tagGroupList;
    }

    private void addTagChild(final TagForSignUp tagForSignUp) {
        final View tagChild = getLayoutInflater().inflate(R.layout.item_profile_simple_tag, layoutFlow, false);
        final TextView tvTitle = (TextView) tagChild.findViewById(R.id.txtTitle);
        // An unchecked chip that needs verification opens the code dialog and is selected only
        // after the presenter reports success; a checked chip is unchecked at once and its id
        // leaves both lists.
        tagChild.setOnClickListener(v -> {
            if (tagForSignUp.isChecked == false) {
                if (tagForSignUp.verification_required == true) {
                    showDialogVerificationCode(tagChild, tagForSignUp);
                } else {
                    addTagSelected(tagChild, tagForSignUp);
                }
            } else {
                tag_ids.remove(tagForSignUp.tagId);
                tag_ids_selected.remove(tagForSignUp.tagId);
                tagForSignUp.isChecked = false;
                updateTagItemUI(tagForSignUp, tagChild);
            }
        });
        boolean isCheckTagUserInterests = false;
        // Pre-checked state comes from the edit-profile interests map when opened from edit
        // profile, and from the presenter's selected tags when opened from the main screen. Both
        // add pre-checked ids to tag_ids, so Apply keeps them.
        if (isOpenInterestsByMain == false) {
            if (EditProfileActivity.mapTagSelectedInterests != null && EditProfileActivity.mapTagSelectedInterests.size() > 0) {
                for (Map.Entry<String, Tags> tagEntry : EditProfileActivity.mapTagSelectedInterests.entrySet()) {
                    if (tagForSignUp.tagId == tagEntry.getValue().tagId) {
                        tagForSignUp.isChecked = true;
                        updateTagItemUI(tagForSignUp, tagChild);
                        isCheckTagUserInterests = true;
                        tag_ids.add(tagForSignUp.tagId);
                        break;
                    }
                }
                if (isCheckTagUserInterests == false) {
                    tagForSignUp.isChecked = false;
                    updateTagItemUI(tagForSignUp, tagChild);
                }
            } else {
                updateTagItemUI(tagForSignUp, tagChild);
            }
        } else {
            if (presenter.tagsListSelected != null && presenter.tagsListSelected.size() > 0) {
                for (TagForSignUp tagSelectedPoteintail : presenter.tagsListSelected) {
                    if (tagForSignUp.tagId == tagSelectedPoteintail.tagId) {
                        tagForSignUp.isChecked = true;
                        updateTagItemUI(tagForSignUp, tagChild);
                        isCheckTagUserInterests = true;
                        tag_ids.add(tagForSignUp.tagId);
                        break;
                    }
                }
                if (isCheckTagUserInterests == false) {
                    tagForSignUp.isChecked = false;
                    updateTagItemUI(tagForSignUp, tagChild);
                }
            } else {
                updateTagItemUI(tagForSignUp, tagChild);
            }
        }
        updateTagItemUI(tagForSignUp, tagChild);
        tvTitle.setText(tagForSignUp.title);
        layoutFlow.addView(tagChild);
    }

    /**
     * Checked chips get white text and the selected background, unchecked chips get brownish grey
     * text and the plain background.
     */
    private void updateTagItemUI(TagForSignUp tagForSignUp, View tagChild) {
        final TextView tvTitle = (TextView) tagChild.findViewById(R.id.txtTitle);
        final LinearLayout lnTags = (LinearLayout) tagChild.findViewById(R.id.lnTags);
        tvTitle.setTextColor(tagForSignUp.isChecked ? getResources().getColor(R.color.white) : getResources().getColor(R.color.brownish_grey));
        settingWhiteLabelTags(lnTags, tagForSignUp.isChecked);
    }

    @Override
    public void getColorFromWhiteLabelSetting(UserEditInterestWL userEditInterestWL) {
        // Without a white-label setting the chips use fixed green hex colours, and the Cancel and
        // Apply buttons keep their layout colours.
        if (userEditInterestWL != null) {
            pathSmart = userEditInterestWL.pathSmart;
            pathSmartSelected = userEditInterestWL.pathSmartSelected;
        } else {
            pathSmart = "#d0f1dc";
            pathSmartSelected = "#00c853";
        }
        AppCompatTextView buttonCancel = findViewById(R.id.tvCancel);
        AppCompatTextView buttonApply = findViewById(R.id.tvApplySelectedTag);
        if (userEditInterestWL != null) {
            // Color.parseColor throws IllegalArgumentException if mainColor is not a colour string
            // it can parse.
            buttonCancel.setTextColor(Color.parseColor(userEditInterestWL.mainColor));
            buttonApply.setTextColor(Color.parseColor(userEditInterestWL.mainColor));
        }
    }

    /**
     * Builds a shape drawable from the colour string when pathSmart is set; before the white-label
     * callback has run, the bundled sage or green drawables are used.
     */
    private void settingWhiteLabelTags(LinearLayout view, boolean isBackgroundColor) {
        if (isBackgroundColor == false) {
            if (pathSmart != null && view != null) {
                view.setBackground(UIUtils.getShapeDrawableColor(this, pathSmart));
            } else {
                view.setBackgroundResource(R.drawable.bg_light_sage_radius);
            }
        } else {
            if (pathSmart != null && view != null) {
                view.setBackground(UIUtils.getShapeDrawableColor(this, pathSmartSelected));
            } else {
                view.setBackgroundResource(R.drawable.bg_green_radius);
            }
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        finish();
    }

    @OnClick(R.id.ibMenu)
    public void onMenuButtonClick() {
        // In main mode the caller gets RESULT_OK with "do_open_menu" so it can open its menu; in
        // edit-profile mode no result is set before the activity closes.
        if (isOpenInterestsByMain) {
            Intent intent = new Intent();
            intent.putExtra("do_open_menu", true);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void showErrorLoadingUI(Throwable throwable) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessLoadTagList() {
        // Adds the user's tag ids except those whose group title is exactly "Interested", because
        // interest ids reach tag_ids through the checked chips.
        if (presenter.listSelectedIdentity != null && presenter.listSelectedIdentity.size() > 0) {
            for (Tags tagsEntry : presenter.listSelectedIdentity) {
                if (!tagsEntry.tag_group.title.equals("Interested")) {
                    tag_ids.add(tagsEntry.tagId);
                }
            }
        }
    }

    @Override
    public void showResultVerifyCodeForMultiple(boolean isSuccess) {
        // On success the remembered chip is selected as if tapped; on failure it stays unchecked
        // and only a toast is shown.
        if (isSuccess) {
            if (tagVerify != null && viewVerify != null) {
                addTagSelected(viewVerify, tagVerify);
                Toast.makeText(this, R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingTagsUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingTagsUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    private void hideLoadingDialog() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        loadingProgressDialog.show();
    }

    /**
     * Returns true and shows a dialog when any recorded group is required and no interest is
     * selected at all; the count is not checked per group. Example: flags [false, true] with no
     * selection block Apply, and an empty flag list never blocks.
     */
    private boolean checkRequireTagGroup() {
        for (boolean isRequireTG : isRequireTagGroup) {
            if (isRequireTG) {
                if (tag_ids_selected.size() == 0) {
                    DialogFactory.showSimpleDialog(getContext(), getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                            getString(R.string.fragment_login_new_fourth_on_next_dialog_message, "Interest"));
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onApplyClick() {
        if (checkRequireTagGroup()) {
            return;
        }

        // Opened from the dashboard, the submission is sent in edit-profile mode rather than main
        // mode.
        if (isClickInterestOnActionDashboard) {
            isOpenInterestsByMain = false;
        }

        // Flag a change when any initially selected tag is no longer selected
        if (tag_ids_initial.size() != tag_ids_selected.size()) {
            EditProfileActivity.isChangeUserEnv = true;
        } else {
            // countChange reaches the size of tag_ids_selected only when an initial id is missing
            // from it. Example: initial [5, 7] and selected [5, 9] give countChange 2 for id 7, so
            // the change flag is set.
            for (long tagIdNew : tag_ids_initial) {
                int countChange = 0;
                for (long tagIdModify : tag_ids_selected) {
                    if (tagIdNew == tagIdModify) {
                        break;
                    }
                    countChange++;
                }
                if (countChange == tag_ids_selected.size()) {
                    EditProfileActivity.isChangeUserEnv = true;
                    break;
                }
            }
        }
        // tag_ids, not tag_ids_selected, is submitted, so the non-interest tags are sent along
        // with the checked interests.
        presenter.editAssignSelfTagging(tag_ids, tag_group_id, isOpenInterestsByMain);
    }

    @OnClick(R.id.tvMenuApplySelectedTag)
    public void onMenuApplyClick() {
        // Unlike onApplyClick, this path shows the loading dialog, skips the required-group check
        // and flags the change on HomeActivity.
        showLoadingDialog();
        if (tag_ids_initial.size() != tag_ids_selected.size()) {
            HomeActivity.isChangeUserEnv = true;
        } else {
            for (long tagIdNew : tag_ids_initial) {
                int countChange = 0;
                for (long tagIdModify : tag_ids_selected) {
                    if (tagIdNew == tagIdModify) {
                        break;
                    }
                    countChange++;
                }
                if (countChange == tag_ids_selected.size()) {
                    HomeActivity.isChangeUserEnv = true;
                    break;
                }
            }
        }
        presenter.editAssignSelfTagging(tag_ids, tag_group_id, isOpenInterestsByMain);
    }

    /**
     * Cancel only closes the dialog. Apply records the pending tag and chip, sends the code in a
     * VerifyTagRequest, and the presenter answers through showResultVerifyCodeForMultiple.
     */
    private void showDialogVerificationCode(final View view, final TagForSignUp tagForSignUp) {
        DialogFactory.createVerificationCodeDialog(this, new ListenerVerificationCode() {
            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
            }

            @Override
            public void onApplyButtonListener(DialogInterface dialog, String code) {
                tagVerify = tagForSignUp;
                viewVerify = view;
                VerifyTagRequest verifyTagRequest = new VerifyTagRequest(tagForSignUp.tagId, code);
                presenter.verifyTagCode(verifyTagRequest);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Appends without checking for duplicates; the click path reaches this only for unchecked
     * chips.
     */
    private void addTagSelected(View child, TagForSignUp tag) {
        tag_ids.add(tag.tagId);
        tag_ids_selected.add(tag.tagId);
        tag.isChecked = true;
        updateTagItemUI(tag, child);
    }
}
