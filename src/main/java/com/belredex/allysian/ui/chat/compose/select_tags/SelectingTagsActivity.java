/*
 * Lets the user pick audience tags, grouped under filter tabs, and returns the selection with an
 * AND/OR filter to the screen that started it. The presenter delivers the filter tabs, the full
 * tag list and target-user counts through the view callbacks. The activity splits the tags per tab
 * into filterTags, then draws the checked tab into a flow layout with upper-cased group headers,
 * adding more items in pages as the scroll view nears its end. The selection lives in the static
 * listSelectedTags, with its ids mirrored in selectedTagIds. Each tag tap toggles it, redraws, and
 * asks the presenter for a new user count. Apply packs the ids, the tags, the filter and an
 * all-users flag into the result intent.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.responses.CuratedAudiencesAlbumMetaData;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

/**
 * Implements the presenter's view callbacks and owns all drawing and selection state, so every
 * method here runs on the UI thread and reads and writes the same fields.
 */
public class SelectingTagsActivity extends BaseActivity implements SelectingTagsView {

    /**
     * Outgoing extra with the selected tag ids as a Serializable list. Incoming, onCreate reads
     * the starting selection from it, and a RESULT_CODE result reads a Parcels-wrapped tag list
     * from it.
     */
    public static final String SELECTED_TAGS_IDS = "SelectingTagsActivity.SELECTED_TAGS_IDS";
    public static final String SELECTED_TAGS = "SelectingTagsActivity.TAGS";
    /**
     * Outgoing extra holding the String "AND" or "OR". In a RESULT_CODE result, onActivityResult
     * reads it as a boolean for the checkbox instead.
     */
    public static final String SELECTED_FILTER = "SelectingTagsActivity.FILTER";
    public static final String IS_BROADCAST = "SelectingTagsActivity.BROADCAST";
    public static final String IS_ALLUSERS = "SelectingTagsActivity.ALLUSERS";
    public static final String COUNT_ALLUSERS = "SelectingTagsActivity.COUNT_ALLUSERS";
    public static final String FRIEND_RESTRICT = "SelectingTagsActivity.FRIEND_RESTRICT";
    /**
     * Result code a child screen returns to hand back an edited selection, which onActivityResult
     * restores and redraws.
     */
    public final static int RESULT_CODE = 2;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.cbFilter)
    CheckBox cbFilter;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.tagsHolder)
    ScrollView tagsHolder;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarTags)
    ProgressBar progressBarTags;
    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.txtSearch)
    TextView tvSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSelectedItems)
    TextView tvSelectedItems;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.tvNumOfUsers)
    TextView tvNumOfUsers;
    @BindView(R.id.tvNumTags)
    TextView tvNumTags;
    @BindView(R.id.tvApply)
    AppCompatTextView tvApply;
    @BindView(R.id.lnEdiText)
    LinearLayout layoutEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout layoutSearch;
    @BindView(R.id.ivNumTags)
    ImageView ivNumTags;
    @BindView(R.id.tvAllUsers)
    TextView tvAllUsers;
    @BindView(R.id.tvNumOfContacts)
    TextView tvNumOfContacts;
    @BindView(R.id.ivNumOfUsers)
    ImageView ivNumOfUsers;
    @BindView(R.id.layoutNumTags)
    LinearLayout layoutNumTags;
    @BindView(R.id.layoutSearchSelectedTags)
    FrameLayout layoutSearchSelectedTags;
    /**
     * Page size for lazily added tags. Lists shorter than this never page, and showContentTagsUI
     * draws at most two pages (600) at first.
     */
    private final int TAGS_PAGE_SIZE = 300;
    /**
     * Ids of the ecosystem-group tags that were selected on the previous non-location redraw.
     * updateTagsUI compares against it to find the newly selected one and scroll to its header.
     */
    List<Long> selectedExperienceTagsPrevious = new ArrayList<>();
    /**
     * Last item view inflated by addTagChild. createBroadcastAllUsers restyles this view.
     */
    private View view;
    /**
     * Last group header inflated. The reverse*TagChild methods remove it when its group ends up
     * with no matching items.
     */
    private View viewGroupTitle;
    private SelectingTagsPresenter presenter;
    private List<Long> selectedTagIds = new ArrayList<>();
    /**
     * Tags of the tab on screen, replaced on every showContentTagsUI call. Search, paging and
     * redraws all read from it.
     */
    private List<Tags> tagsList = new ArrayList<>();
    /**
     * Users from the latest count response. These are handed to UserChatResultList on apply, and
     * they gate onClickShowUsers.
     */
    private List<UserEntity> targetUsers = new ArrayList<>();
    private boolean isTabSelectedTag = false; // is used to check for child of a tag and not adding it into
    // layoutFlow if parent is not checked
    private String tabSelected = null;
    private boolean isbroadcast = false;
    /**
     * Set once showTitleAndNumber has supplied the all-users tag. It lets apply go ahead with
     * nothing selected, as an all-users send.
     */
    private boolean isAllApply = false;
    /**
     * Sent back under IS_ALLUSERS: 1 when apply ran with no tags selected (all users), 0
     * otherwise.
     */
    private int isAllUsers = 0;
    /**
     * False until the first showContentTagsUI has folded the caller's starting ids into
     * listSelectedTags. After that, listSelectedTags is the source of truth and selectedTagIds is
     * rebuilt from it.
     */
    private boolean isLoadTag;
    /**
     * Set before apply runs from a RESULT_OK child result, so apply takes target users from the
     * shared field instead of the last count response.
     */
    private boolean isLoadNumUser;
    /**
     * Count of TAGS_PAGE_SIZE pages already added. The scroll listener moves it on by one and adds
     * that page's slice.
     */
    private int tagsInflatedPages = 0;
    /**
     * How many leading entries of tagsList have been queued for drawing. updateTagsUI redraws
     * location tags up to this prefix. When it equals tagsList.size(), paging stops.
     */
    private int totalInflatedTagsNum;
    /**
     * The tags the location path draws. It holds either the first batch, the latest page, or the
     * prefix rebuilt by updateTagsUI.
     */
    private List<Tags> tagsToInflate = new ArrayList<>();
    private Set<String> drawedLocationTagsTitles = new HashSet<>();//This populated by the tags Title ot handle the multple tags with the same parent for location
    private String pathSmart, pathPrivate, pathSmartSelected, pathPrivateSelected;
    private Tags allUserTag;
    /**
     * Tags per tab, keyed by the tab title as shown on its radio button, filled by
     * showFilterTabsContent and read when a tab is checked.
     */
    private Map<String, List<Tags>> filterTags = new HashMap<>();
    private static final String TAG_CATEGORY_TITLE_LOCATION = "Location";
    private static final String TAG_CATEGORY_TITLE_PERFORMANCE = "Behavior";
    private static final String TAG_CATEGORY_TITLE_IDENTITY = "Identity";
    private static final String TAG_CATEGORY_TITLE_INTERESTS = "Interests";
    /**
     * Title of the checked tab, used to redraw it when tab content or a child-screen result
     * arrives later.
     */
    private String currentFilter = null;
    @OnClick({R.id.ivNumOfUsers, R.id.tvNumOfContacts, R.id.tvNumOfUsers})
    public void onClickShowUsers() {
        // Nothing opens until a count response has supplied at least one user.
        if (targetUsers.size() == 0)
            return;
        // With tags selected, the participant list opens for them. Otherwise it opens for the
        // single all-users tag, so allUserTag must already be set by showTitleAndNumber.
        if (listSelectedTags !=null && listSelectedTags.size() > 0)
            sendTagsSelected();
        else
            sendAllContacts();
    }

    private void sendTagsSelected() {
        List<Long> list = new ArrayList<>();
        for (Tags tag : listSelectedTags)
            list.add(tag.tagId);

        navigateToParticipants(list);
    }

    private void sendAllContacts() {
        List<Long> list = new ArrayList<>();
        list.add(allUserTag.tagId);
        navigateToParticipants(list);
    }

    /**
     * The filter here is "AND" only when the box is checked. Apply also uses "AND" when nothing is
     * selected.
     */
    private void navigateToParticipants(List<Long> tags) {
        Navigator.openListParticipantOfTagActivity(this,
                tags,
                cbFilter.isChecked() ? "AND" : "OR",
                isNonFriendRestrict);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
     * presenter must pass a valid color such as "#00c853".
     */
    @Override
    public void setBrandingColor(String color) {
        tvApply.setTextColor(Color.parseColor(color));
        tvNumOfUsers.setTextColor(Color.parseColor(color));
        ivNumOfUsers.setColorFilter(Color.parseColor(color));
        tvCancel.setTextColor(Color.parseColor(color));
        tvNumTags.setTextColor(Color.parseColor(color));
        ivNumTags.setColorFilter(Color.parseColor(color));
        tvAllUsers.setTextColor(Color.parseColor(color));
        tvNumOfContacts.setTextColor(Color.parseColor(color));
    }


    /**
     * Same as showUserCount, but it then applies at once, so this response ends the screen unless
     * apply stops on a dialog.
     */
    @Override
    public void allUsersLoaded(GetTargetUsersResponse response) {
        if (response!=null) {
            tvNumOfUsers.setText(String.valueOf(response.count));
            targetUsers = response.results;
        }
        tappedOnApply();
    }


    @Override
    public void showLoadingTagsProgressUI() {
        progressBarTags.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterTabs(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> audienceFilterTabs) {
        setupSegmentedControl(audienceFilterTabs);
    }

    /**
     * For each tab, collects every tag whose group id equals one of the tab's album ids. The map
     * keyed by tagId drops a tag matched by more than one album, so the tab list has no
     * duplicates, in no set order. For example, a tab with albums 5 and 7 gets every tag in groups
     * 5 or 7.
     */
    @Override
    public void showFilterTabsContent(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> audienceFilterTabs) {
        List<Tags> tagsList = presenter.getTagsList();
        for (int i = 0; i < audienceFilterTabs.size(); i++) {
            Map<Long, Tags> tagsMap = new HashMap<>();
            CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab = audienceFilterTabs.get(i);
            for (Tags tag : tagsList) {
                for (int j = 0; j < tab.getCategoryAlbums().size(); j++) {
                    if (tab.getCategoryAlbums().get(j).getAlbumId().equals(tag.tag_group.id)) {
                        tagsMap.put(tag.tagId, tag);
                    }
                }

            }
            // Tabs sharing a title overwrite each other here, the later one winning.
            if (filterTags!=null) {
                filterTags.put(tab.getTitle(), new ArrayList<>(tagsMap.values()));
            }
        }
        // The selected tab was drawn before its tags arrived: draw it again with them.
        if (currentFilter != null && filterTags != null) {
            showContentTagsUI(filterTags.get(currentFilter), currentFilter);
        }
    }

    @Override
    public void showContentTagsUI(List<Tags> tags, final String group) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (tags == null || tags.size() <= 0) {
            tagsList = new ArrayList<>();
            layoutFlow.removeAllViews();
            tvSelectedItems.setText(getResources().getString(R.string.select_tags));
        } else {
            tagsList = tags;

            // Draws at most 600 tags at first. For 450 tags that is all 450 with one page counted,
            // and for 1000 it is 600 with two pages counted.
            int renderItemCount = 100 * 6;
            if (tagsList.size() < 100 * 6)
                renderItemCount = tagsList.size();

            layoutFlow.removeAllViews();
            tagsToInflate.clear();
            for (int i=0 ; i<renderItemCount ;i++) {
                tagsToInflate.add(tagsList.get(i));
            }
            // Sets paging to the pages the first batch covers, so the scroll listener continues after it.
            tagsInflatedPages = renderItemCount / TAGS_PAGE_SIZE;
            totalInflatedTagsNum = renderItemCount;
            drawedLocationTagsTitles.clear();

            // Clears then re-sets isChecked on the incoming tags, so the checkmarks match the
            // current selection and not some earlier tab's state.
            if (selectedTagIds != null) {
                for (Tags tag : tags) {
                    tag.isChecked = false;
                }
                if (listSelectedTags != null && listSelectedTags.size() >= 0) {
                    // After the first load, the ids are rebuilt from listSelectedTags, so
                    // selections made on other tabs carry over.
                    if (isLoadTag) {
                        selectedTagIds = new ArrayList<>();
                        for (Tags tag : listSelectedTags) {
                            selectedTagIds.add(tag.tagId);
                        }
                    }

                }
                for (long tagId : selectedTagIds) {
                    for (Tags tag : tags) {
                        if (tag.tagId == tagId) {
                            tag.isChecked = true;
                            break;
                        }
                    }
                }
            }

            // First load only: turns the caller's starting ids into Tags objects by searching the
            // presenter's full list, not just this tab. Selected tags on other tabs then still
            // count.
            if (selectedTagIds != null && selectedTagIds.size() > 0 && !isLoadTag) {
                listSelectedTags = new ArrayList<>();
                for (Tags tag : presenter.getTagsList()) {
                    for (long id : selectedTagIds) {
                        if (id == tag.tagId) {
                            tag.isChecked = true;

                            listSelectedTags.add(tag);
                            break;
                        }
                    }
                }
                isLoadTag = true;
            } else {
                // On later loads, appends the selected ids to selectedTagIds, which the block
                // above has just rebuilt.
                if (listSelectedTags != null) {
                    for (Tags tag : listSelectedTags) {
                        selectedTagIds.add(tag.tagId);
                    }
                    isLoadTag = true;
                }

            }


            // The location tab adds items through the paged tagsToInflate batch. Other tabs redraw
            // the whole tagsList. Both keep the current search text.
            if (TAG_CATEGORY_TITLE_LOCATION.equals(tabSelected))
                updateLocationTagsUI(edtSearch.getText().toString());
            else
                updateTagsUI(edtSearch.getText().toString());

            updateLayout();
        }
    }

    @Override
    public void showErrorLoadingUi(Throwable t) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showUserCount(GetTargetUsersResponse response) {
        if (response!=null) {
            tvNumOfUsers.setText(String.valueOf(response.count));
            targetUsers = response.results;
        }
    }



    @Override
    public void showLoadingTagsUi() {
        showLoadingTagsUI();
    }

    @Override
    public void showSearchTag(List<Tags> data) {

    }


    /**
     * Maps two exact server titles to localized labels and shows any other title as given. The tag
     * is stored for all-users sends and enables apply with an empty selection.
     */
    @Override
    public void showTitleAndNumber(Tags tag) {
        if (tag.title.equals("All Contacts"))
            tvAllUsers.setText(getString(R.string.all_contacts));
        else if (tag.title.equals("All Users"))
            tvAllUsers.setText(getString(R.string.all_users));
        else
            tvAllUsers.setText(tag.title);
        allUserTag = tag;
        isAllApply = true;
    }

    /*
     * Any activity inherit from this activity can override these following Methods to show Loading Screen
     */
    @Override
    public void showLoadingTagsUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingTagsUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

    }

    @Override
    public void hideLoadingTagsProgressUI() {
        if (progressBarTags != null)
            progressBarTags.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.tvCancel)
    public void tappedOnCancel() {
        finish();
    }

    @OnClick(R.id.tvApply)
    void tappedOnApply() {
        if (listSelectedTags.size() == 0) {
            if (!isAllApply) {
                DialogFactory.showSimpleDialog(this, getString(R.string.select_tag_title), getString(R.string.select_tag_message));
                return;
            } else {
                isAllUsers = 1;
                // The contacts label must hold a plain integer; Integer.parseInt throws
                // NumberFormatException otherwise.
                int number = Integer.parseInt(tvNumOfContacts.getText().toString());
                if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.getWLData() != null) {
                    // Broadcasts skip the participant cap. A chat over chat_max_participants stops
                    // here with a dialog.
                    if (!isbroadcast && number > whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
                        DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users),
                                getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null).show();

                        return;
                    }
                } else {
                    // Without white-label data, a notice with a limit of 300 is shown, and apply
                    // goes on without returning.
                    DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users),
                            getString(R.string.toast_content_total_users_limit, 300), null).show();
                }
            }
        } else {
            isAllUsers = 0;
        }

        selectedTagIds = new ArrayList<>();

        selectedTagIds = new ArrayList<>();
        for (Tags tags : listSelectedTags) {
            selectedTagIds.add(tags.tagId);
        }

        // "OR" only when a tag is selected and the box is unchecked. Otherwise the filter
        // is "AND", including the all-users case with no selection.
        String filter = "AND";
        if (!listSelectedTags.isEmpty() && !cbFilter.isChecked()) {
            filter = "OR";
        }

        Intent returnIntent = new Intent();
        // The participant limit and user hand-off apply only when the non-friend restriction is
        // off. The limit is checked only when white-label data is loaded.
        if(!isNonFriendRestrict) {
            // tvNumOfUsers must hold an integer here too. It is the count from the latest
            // user-count response.
            int number = Integer.parseInt(tvNumOfUsers.getText().toString());
            if (!isbroadcast && whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.getWLData() != null) {
                if (number > whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
                    DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users),
                            getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null).show();
                    return;
                }
            }

            if (isLoadNumUser) {
                targetUsers = SelectedTagsActivity.targetUsers;
                isLoadNumUser = false;
            }


            // Hands the users to the shared result holder before finishing, so the caller can read
            // them along with the intent.
            UserChatResultList.getInstance().setData(targetUsers);
            returnIntent.putExtra(IS_ALLUSERS, isAllUsers);
            // The contacts label must parse as an integer as well, or this throws before the
            // result is set.
            returnIntent.putExtra(COUNT_ALLUSERS, Integer.parseInt(tvNumOfContacts.getText().toString()));
        }

        returnIntent.putExtra(SELECTED_FILTER, filter);
        returnIntent.putExtra(SELECTED_TAGS_IDS, (Serializable) selectedTagIds);
        returnIntent.putExtra(SELECTED_TAGS, Parcels.wrap(listSelectedTags));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.cbFilter)
    public void tappedOnCBFilter() {
        if (presenter != null)
            presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        layoutEdiText.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    private void setUpSearchEvent() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tagsList == null || tagsList.size() <= 0)
                    return;
                String search = edtSearch.getText().toString();
                updateTagsUI(search);
            }
        });
    }

    @BindView(R.id.tvFilter)
    TextView tvFilter;

    private void setupSegmentedControl(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> tabs) {
        // Skips inactive tabs, yet the weight sum counts every tab, so the active buttons take
        // only their share of the width. At least one tab must be active, because the first child
        // is checked at the end.
        if (tabs == null)
            return;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null &&
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain()!= null) {
            String colorAccent = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorAccent != null && !colorAccent.isEmpty())
                segmentedTabs.setTintColor(Color.parseColor(colorAccent));
        }


        // Clears old buttons so repeated calls do not stack tabs.
        segmentedTabs.removeAllViews();
        segmentedTabs.setWeightSum(tabs.size());
        for (int i = 0; i < tabs.size(); i ++) {
            CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab = tabs.get(i);
            if (!tab.getActive()) {
                continue;
            }
            // The button id is the tab's index in the full list, which stays unique even with
            // inactive tabs skipped.
            addButton(segmentedTabs, tab.getTitle(), i);

        }

        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null &&
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain()!= null) {
            String colorAccent = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorAccent != null && !colorAccent.isEmpty())
                segmentedTabs.setTintColor(Color.parseColor(colorAccent));
        }
        segmentedTabs.updateBackground();

        segmentedTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id, which addButton set from the tab index, finds the button.
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                // The button text is the key into filterTags, so it must match the tab title
                // exactly. If the tab's content has not arrived yet, the lookup gives null and the
                // flow is cleared until showFilterTabsContent redraws.
                String filterStr = button.getText().toString();
                currentFilter = filterStr;
                tabSelected = filterStr;
                showContentTagsUI(filterTags.get(filterStr), currentFilter);
                edtSearch.setEnabled(true);
            }
        });
        // Checking the first button fires the listener above, which draws that tab at once.
        segmentedTabs.check(segmentedTabs.getChildAt(0).getId());
    }

    /**
     * Picks one representative tag per distinct group title, the first in tagsList order, then
     * sorts them by group order. For example, groups A(order 2), B(1), A give [B-tag, A-tag]. Tags
     * with a null group are skipped, and those with a null group title never match, so each is
     * kept. The title argument is not read.
     */
    private List<Tags> sortGroupTitle(String title) {
        List<Tags> sortGroup = new ArrayList<>();
        if ((tagsList != null) && (tagsList.size() > 0)) {
            for (Tags tag : tagsList) {
                if (tag.tag_group != null) {
                    if (sortGroup.size() == 0)
                        sortGroup.add(tag);
                    else {
                        int position = 0;
                        for (; position < sortGroup.size(); position++) {
                            if (tag != null && tag.tag_group != null && tag.tag_group.title != null
                                    && sortGroup.get(position) != null && sortGroup.get(position).tag_group != null
                                    && sortGroup.get(position).tag_group.title != null
                                    && sortGroup.get(position).tag_group.title.equals(tag.tag_group.title)) {
                                break;
                            }
                        }
                        if (position == sortGroup.size())
                            sortGroup.add(tag);
                    }
                }
            }
            if (sortGroup.size() > 0) {
                Collections.sort(sortGroup, (t1, t2) -> Integer.valueOf(t1.tag_group.order).compareTo(Integer.valueOf(t2.tag_group.order)));
            }
        }
        return sortGroup;

    }

    /**
     * Location tags are appended without clearing the flow. drawedLocationTagsTitles keeps each
     * upper-cased group header from being drawn twice until showContentTagsUI or updateTagsUI clears it. The
     * Private tab draws a flat list with no headers.
     */
    private void updateLocationTagsUI(String search) {
        List<Tags> sortGroup = null;
        // The Private tab draws a flat list; every other tab draws headers.
        if (!tabSelected.equals("Private")) {
            sortGroup = sortGroupTitle(tabSelected);
        }
        if (sortGroup != null) {
            for (Tags tag : sortGroup) {
                // Header text is upper-cased before the duplicate check, so "Paris" and "PARIS"
                // share one header.
                String group = tag.tag_group.title.toUpperCase();

                if (!drawedLocationTagsTitles.contains(group)) {
                    //Draw the title when not shown

                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    // Marks location headers so reverseLocationTagChild can un-record one it
                    // removes, and the header can be drawn again on a later page.
                    viewGroupTitle.setTag("CITY");
                    TextView txtTitleGroupTag = (TextView) viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    txtTitleGroupTag.setText(group);
                    layoutFlow.addView(viewGroupTitle);
                    drawedLocationTagsTitles.add(group);
                }
                reverseLocationTagChild(tag, search);
            }
        } else {
            reverseTagChild(null, search);
        }

    }
    /**
     * Location tabs are rebuilt from the queued prefix of tagsList. Other tabs redraw every tag
     * under sorted group headers, then show or hide experience-linked views by the selection and
     * scroll to a newly selected experience header.
     */
    private void updateTagsUI(String search) {
        if(TAG_CATEGORY_TITLE_LOCATION.equals(tabSelected)){
            layoutFlow.removeAllViews();
            drawedLocationTagsTitles.clear();
            tagsToInflate.clear();
            // Re-queues every tag drawn so far, so clearing the flow does not lose pages the user
            // has already scrolled through.
            tagsToInflate.addAll(tagsList.subList(0, Math.min(totalInflatedTagsNum, tagsList.size())));
            updateLocationTagsUI(search);
        }else {
            layoutFlow.removeAllViews();
            List<Tags> sortGroup = null;
            if (!tabSelected.equals("Private")) {
                sortGroup = sortGroupTitle(tabSelected);
            }
            //If the user has selected the tab filter group by title in the layout
            if (sortGroup != null && sortGroup.size() > 0) {

                for (Tags tag : sortGroup) {
                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    TextView txtTitleGroupTag = (TextView) viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    if (tag.tag_group != null)
                        txtTitleGroupTag.setText(tag.tag_group.title.toUpperCase());
                    // Headers of experience-linked groups carry {experience, group id}. The pass
                    // below uses this to hide them unless the selection reaches them.
                    if (tag.tag_group != null && tag.tag_group.experience != 0 && viewGroupTitle.getTag() == null) {
                        long[] data = new long[2];
                        data[0] = tag.tag_group.experience;
                        data[1] = tag.tag_group.id;
                        viewGroupTitle.setTag(data);
                    }
                    layoutFlow.addView(viewGroupTitle);
                    reverseTagChild(tag, search);
                }

            } else {
                reverseTagChild(null, search);
            }

            // Manually unhide the selected tags from parents
            List<Long> experienceTags = new ArrayList<>();
            // An ecosystem-group tag's own id is matched against the first value of the
            // {experience, group id} pairs below.
            for (Tags tag : listSelectedTags) {
                if (tag.tag_group != null && tag.tag_group.is_ecosystem_group)
                    experienceTags.add(tag.tagId);
            }


            // Covers headers and items alike, since addTagChild tags items with the same pair. A
            // view with a pair is shown only if a selected ecosystem tag's id equals its
            // experience value, or a selected tag has the same experience and group.
            for (int i = 0; i < layoutFlow.getChildCount(); i++) {
                if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
                    long[] Tags = (long[]) layoutFlow.getChildAt(i).getTag();
                    if (Tags.length == 2) {
                        boolean tagAvailable;
                        tagAvailable = false;
                        for (long groupTag : experienceTags) {
                            if (Tags[0] == groupTag) {
                                tagAvailable = true;
                                break;
                            }
                        }
                        for (Tags tag : listSelectedTags) {
                            if (tag.tag_group != null && tag.tag_group.experience != 0 &&
                                    Tags[0] == tag.tag_group.experience &&
                                    Tags[1] == tag.tag_group.id) {
                                tagAvailable = true;
                                break;
                            }
                        }


                        layoutFlow.getChildAt(i).setVisibility(tagAvailable ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // Keep only the newly selected experience tags, skipping the previously checked ones
            List<Long> no_longer_needed = new ArrayList<>();
            no_longer_needed.addAll(experienceTags);
            for (long removeTag : selectedExperienceTagsPrevious) {
                for (int i = 0; i < no_longer_needed.size(); i++) {
                    if (no_longer_needed.get(i) == removeTag) {
                        no_longer_needed.remove(i);
                        break;
                    }
                }
            }
            LinearLayout parent = null;
            // Finds the last header (a LinearLayout holding just one TextView) whose experience
            // matches a newly selected id, as the scroll target.
            for (int i = 0; i < layoutFlow.getChildCount(); i++) {
                if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
                    long[] Tags = (long[]) layoutFlow.getChildAt(i).getTag();
                    if (Tags.length == 2) {
                        for (long groupTag : no_longer_needed) {
                            if (groupTag == Tags[0]) {
                                if (layoutFlow.getChildAt(i) instanceof LinearLayout) {
                                    if (((LinearLayout) layoutFlow.getChildAt(i)).getChildCount() == 1
                                            && ((LinearLayout) layoutFlow.getChildAt(i)).getChildAt(0) instanceof TextView) {
                                        parent = (LinearLayout) layoutFlow.getChildAt(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (parent != null) {
                final View child = parent;
                // Posted so the scroll runs after layout, when window positions are final. The
                // difference of the two y positions is the header's offset inside the flow.
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] tops = new int[2];
                        int[] bottoms = new int[2];
                        layoutFlow.getLocationInWindow(tops);
                        child.getLocationInWindow(bottoms);
                        tagsHolder.scrollTo(0, bottoms[1] - tops[1]);
                    }
                });
            }


            // Records this selection so the next redraw scrolls only on a new choice.
            selectedExperienceTagsPrevious.clear();
            selectedExperienceTagsPrevious.addAll(experienceTags);
        }
    }

    private List<String> generateGroupTitles(List<Tags> tags) {
        return Tags.getGroupList(tags);
    }


    private void addButton(SegmentedGroup g, String tabText, int index) {
        // Inflated with no parent, so the SegmentedGroup supplies the layout params when the
        // button is added.
        RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_generic_segement_tab, null);
        button.setText(tabText);
        button.setId(index);
        g.addView(button);

    }

    private void reverseLocationTagChild(Tags parent, String search) {
        // Sorts the batch by title in place. Every tag needs a non-null title, or the comparator
        // throws.
        Collections.sort(tagsToInflate, (t1, t2) -> t1.title.compareTo(t2.title));
        if ((tagsToInflate == null) || (tagsToInflate.size() <= 0)) {
            //Nothing to inflate
        } else {
            int countTitle = 0;
            int tagCount = 0;
            for (Tags tag : tagsToInflate) {
                // The condition reduces to isTabSelectedTag && !tag.isChecked: when that flag is
                // set, only checked tags are drawn.
                if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked))
                    continue;
                if ((search != null && !search.isEmpty()) &&
                        (!tag.title.toLowerCase().contains(search.toLowerCase())))
                    continue;
                // With a parent, only tags in that parent's group title are drawn, using star
                // items for the "Rank" group. Without one, every tag that passes is drawn plain.
                if (parent != null) {
                    if (tag.tag_group != null && tag.tag_group.title != null &&
                            parent.tag_group != null && parent.tag_group.title != null)
                        if (tag.tag_group.title.equals(parent.tag_group.title)) {
                            if (!"".equals(search) && countTitle == 0)
                                countTitle++;

                            tagCount++;

                            if ("Rank".equals(tag.tag_group.title))
                                addTagChild(tag, "rank");
                            else
                                addTagChild(tag, "simple");
                        }
                } else {
                    addTagChild(tag, "simple");
                }
            }

            // countTitle only reaches 1 once a tag matches, so this amounts to tagCount == 0. An
            // empty group drops its header, and a location header is un-recorded so a later page
            // can draw it again.
            if ((!"".equals(search) && countTitle == 0) || tagCount == 0) {
                layoutFlow.removeView(viewGroupTitle);
                if ("CITY".equals(viewGroupTitle.getTag())) {
                    viewGroupTitle.setTag("");
                    drawedLocationTagsTitles.remove(((TextView) viewGroupTitle.findViewById(R.id.tv_title_group_tag)).getText().toString());
                }
            }
        }
    }

    private void reverseTagChild(Tags parent, String search) {
        // Sorts the shared tagsList by title in place, which also changes the order later pages
        // and redraws see.
        Collections.sort(tagsList, (t1, t2) -> t1.title.compareTo(t2.title));
        if ((tagsList == null) || (tagsList.size() <= 0)) {
            //Nothing to inflate
        } else {
            int countTitle = 0;
            int tagCount = 0;
            for (Tags tag : tagsList) {
                if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked))
                    continue;
                if ((search != null && !search.isEmpty()) &&
                        (!tag.title.toLowerCase().contains(search.toLowerCase())))
                    continue;
                if (parent != null) {
                    if (tag.tag_group != null && tag.tag_group.title != null &&
                            parent.tag_group != null && parent.tag_group.title != null) {
                        if (tag.tag_group.title.equals(parent.tag_group.title)) {
                            // search must be non-null here, because equals is called on it.
                            if (!search.equals("") && countTitle == 0)
                                countTitle++;

                            tagCount++;
                            if (tag.tag_group.title.equals("Rank"))
                                addTagChild(tag, "rank");
                            else
                                addTagChild(tag, "simple");
                        }
                    }
                } else {
                    addTagChild(tag, "simple");
                }
            }
            // Removes the header just inflated for this group when no child matched, so empty
            // groups show no title.
            if ((!"".equals(search) && countTitle == 0) || (tagCount == 0)) {
                //Hide the title group tag that don't have any tag contain the search text
                layoutFlow.removeView(viewGroupTitle);
            }
        }

    }

    /**
     * Inflates one tag item into the flow and wires its toggle. For the "rank" type, the fourth
     * word onward is not shown. A title with more than three words has its third word parsed as
     * the star count and shows only its first word. For example, "A B 3 C" gives three stars and
     * the text "A". The third word must be an integer, or parseInt throws.
     */
    private void addTagChild(Tags tag, final String type) {
        TextView txtTitle;
        String[] stringArray = null;
        if ("simple".equals(type)) {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            LinearLayout llStar = (LinearLayout) view.findViewById(R.id.llStar);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            stringArray = tag.title.split(" ");
            if (stringArray.length > 3) {
                int size = Integer.parseInt(stringArray[2]);
                for (int i = 0; i < size; i++) {
                    ImageView imageStar = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 4, 0);
                    imageStar.setLayoutParams(params);
                    imageStar.setImageResource(R.drawable.icn_rank_start);
                    llStar.addView(imageStar);
                }
            }

        }

        // Items of experience-linked groups carry {experience, group id} so updateTagsUI can hide
        // them until the selection reaches them.
        if (tag.tag_group != null && tag.tag_group.experience != 0) {
            long[] data = new long[2];
            data[0] = tag.tag_group.experience;
            data[1] = tag.tag_group.id;
            view.setTag(data);
        }

        // A tap toggles the tag in the shared selection, refreshes the counters and this item's
        // colors, then asks the presenter for a new user count. Non-location tags also trigger a
        // full redraw with an empty search, so the experience views can be shown or hidden.
        // tag_category must be non-null.
        view.setOnClickListener(v1 -> {
                    if (!tag.isChecked) {
                        tag.isChecked = true;
                        listSelectedTags.add(tag);
                    } else {
                        tag.isChecked = false;
                        listSelectedTags.remove(tag);
                    }
                    updateLayout();
                    updateTagItemUI(tag, v1);

                    if (!"location".equals(tag.tag_category.hashkey))
                        updateTagsUI("");

                    presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
                }
        );

        updateTagItemUI(tag, view);
        if ("simple".equals(type)) {
            txtTitle.setText(tag.title);
        } else {
            txtTitle.setText(stringArray[0]);
        }

        layoutFlow.addView(view);


    }

    /**
     * Checked items get white text on the selected background, and unchecked ones brownish-grey on
     * the plain background.
     */
    private void updateTagItemUI(Tags tag, View itemview) {
        TextView txtTitle = (TextView) itemview.findViewById(R.id.txtTitle);
        boolean isCheck = false;
        LinearLayout linearLayout = (LinearLayout) itemview.findViewById(R.id.lnTags);
        if (!tag.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(linearLayout, tag, isCheck);
        } else {
            isCheck = true;
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(linearLayout, tag, isCheck);
        }
    }

    /**
     * Loads the four tag colors once. Without a white-label presenter, fixed fallback hex colors
     * are used; tags with type "tag" are drawn in the pink pair and the others in the green pair.
     */
    private void getColorFromWhiteLabelSetting() {
        if (whiteLabelSettingPresenter != null) {
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            pathSmart = "#d0f1dc";
            pathPrivate = "#FDD8E9";
            pathPrivateSelected = "#ee3d91";
            pathSmartSelected = "#00c853";
        }
    }

    /**
     * Type "tag" uses the private colors, any other type the smart colors. When either base color
     * is missing, bundled drawables are used instead of a generated shape. tag.type must be
     * non-null.
     */
    private void settingWhiteLabelTags(LinearLayout linearLayout, Tags tag, boolean isCheck) {
        if (!isCheck) {
            if (pathPrivate != null && pathSmart != null && linearLayout != null) {
                Drawable shapeDrawable = UIUtils.getShapeDrawableColor(this,
                        tag.type.equals("tag") ? pathPrivate : pathSmart);
                linearLayout.setBackground(shapeDrawable);
            } else {
                linearLayout.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }
        } else {
            if (pathPrivate != null && pathSmart != null && linearLayout != null) {
                Drawable shapeDrawable = UIUtils.getShapeDrawableColor(this,
                        tag.type.equals("tag") ? pathPrivateSelected : pathSmartSelected);
                linearLayout.setBackground(shapeDrawable);
            } else {
                linearLayout.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
            }
        }
    }


    /**
     * The filter checkbox and its label are always made invisible here but keep their space. With
     * tags selected the tag and user counts show; with none, the contacts count shows.
     */
    private void updateLayout() {
        cbFilter.setVisibility(View.INVISIBLE);
        tvFilter.setVisibility(View.INVISIBLE);
        if (listSelectedTags != null && !listSelectedTags.isEmpty()) {
            ivNumTags.setVisibility(View.VISIBLE);
            tvAllUsers.setVisibility(View.GONE);
            tvNumOfContacts.setVisibility(View.GONE);
            tvNumOfUsers.setVisibility(View.VISIBLE);
            tvNumTags.setText(String.valueOf(listSelectedTags.size()));

        } else if(listSelectedTags != null && listSelectedTags.isEmpty()){

            tvSelectedItems.setText(getResources().getString(R.string.select_tags));
            tvNumTags.setText("");
            ivNumTags.setVisibility(View.GONE);
            tvAllUsers.setVisibility(View.GONE);
            tvNumOfContacts.setVisibility(View.VISIBLE);
            tvNumOfUsers.setVisibility(View.GONE);


        }
    }

    /**
     * Static, so the last value read stays across instances. onCreate updates it only when the
     * starting intent carries SELECTED_TAGS_IDS.
     */
    public static boolean isNonFriendRestrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecting_tags);

        // Colors are loaded before any tag is drawn, since settingWhiteLabelTags reads them on
        // every item.
        edtSearch.setHint(R.string.search);
        tvSearch.setText(R.string.search);
        txtCancel.setVisibility(View.GONE);
        tvCancel.setTypeface(Typeface.DEFAULT_BOLD);
        setUpSearchEvent();
        getColorFromWhiteLabelSetting();

        TagsDataRepository tagsDataRepository = new TagsDataRepository(Dependencies.getServerAPI());
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        presenter = new SelectingTagsPresenter(getBrandingColor);

        // The view is bound before the branding-color and tag requests so their callbacks have a
        // target.
        presenter.bindView(this);
        presenter.getBrandingColor();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(SELECTED_TAGS_IDS)) {
                tvSelectedItems.setText(getResources().getString(R.string.select_tags));
                // Starting ids are kept for the first showContentTagsUI, which turns them into
                // Tags objects. The restriction and broadcast flags are read only when ids are
                // given.
                selectedTagIds = (List<Long>) extras.getSerializable(SELECTED_TAGS_IDS);
                isNonFriendRestrict = extras.getBoolean("non_friend_restrict");
                if (extras.containsKey(IS_BROADCAST))
                    isbroadcast = extras.getBoolean(IS_BROADCAST);
            }
        }

        presenter.callTags();
        // Resets the static selection for this screen, so tags chosen in an earlier visit do not
        // carry over. The starting ids are applied later, when tags arrive.
        isLoadTag = false;
        listSelectedTags = new ArrayList<>();
        tvSelectedItems.setText(getResources().getString(R.string.select_tags));

        tagsHolder.getViewTreeObserver().
                addOnScrollChangedListener(() -> {
                    if (tagsList.size() < TAGS_PAGE_SIZE) {
                        return;
                    }

                    if (totalInflatedTagsNum == tagsList.size()) {
                        return;
                    }

                    int scrollY = tagsHolder.getScrollY(); //for vertical  scroll view
                    int holderRange = tagsHolder.getHeight();

                    View lastChild = layoutFlow.getChildAt(layoutFlow.getChildCount() - 1);
                    // With an empty flow, -1 always counts as reached, so a page is added.
                    int bottomDetector = lastChild != null ? lastChild.getBottom() : -1;
                    if ((bottomDetector - (holderRange + scrollY)) <= 0) {
                        tagsInflatedPages = tagsInflatedPages + 1;
                        // With 1000 tags after the first 600 batch: page 3 gives 600..899, page 4
                        // gives 900..999 (total 1000), and then paging stops.
                        totalInflatedTagsNum = tagsList.size() >= tagsInflatedPages * TAGS_PAGE_SIZE ? tagsInflatedPages * TAGS_PAGE_SIZE : tagsList.size();
                        tagsToInflate.clear();
                        // Queues only the new page's slice. The location path appends it without
                        // clearing, and the other path redraws all of tagsList.
                        for (int i = (tagsInflatedPages - 1) * TAGS_PAGE_SIZE; i < totalInflatedTagsNum;  i++) {
                            tagsToInflate.add(tagsList.get(i));
                        }
                        updateTagsUI(edtSearch.getText().toString());
                    }
                });
    }

    @OnClick(R.id.tvAllUsers)
    public void createBroadcastAllUsers() {

        for (Tags tags : tagsList) {
            if ("All Users".toLowerCase().equals(tags.title.toLowerCase())) {
                tags.isChecked = true;
                listSelectedTags.add(tags);
                // Restyles the view last inflated by addTagChild, held in the view field.
                updateTagItemUI(tags, view);

                updateLayout();

                presenter.getTargetAllUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing the child screen by cancel also closes this one, and an OK result applies at
        // once using the child's users.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else if (resultCode == RESULT_OK) {
            isLoadNumUser = true;
            tappedOnApply();
        } else if (resultCode == RESULT_CODE) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (extras.containsKey(SELECTED_TAGS_IDS) && extras.containsKey(SELECTED_FILTER)) {
                        // Here SELECTED_TAGS_IDS carries a Parcels-wrapped tag list and
                        // SELECTED_FILTER a boolean for the checkbox, unlike the extras this
                        // activity returns.
                        listSelectedTags = Parcels.unwrap(extras.getParcelable(SELECTED_TAGS_IDS));
                        boolean isSelected = (boolean) extras.get(SELECTED_FILTER);
                        selectedTagIds = new ArrayList<>();
                        if (listSelectedTags != null) {
                            for (Tags filterTag : listSelectedTags) {
                                selectedTagIds.add(filterTag.tagId);
                            }
                        }
                        cbFilter.setChecked(isSelected);
                        // Marks the load as done so showContentTagsUI rebuilds ids from the
                        // restored list instead of the caller's starting ids. currentFilter must
                        // already be set by a tab check.
                        isLoadTag = true;
                        showContentTagsUI(filterTags.get(currentFilter), currentFilter);
                    }
                }
            }
        }
    }


    public static boolean isChecked;
    /**
     * Static, shared selection across every instance and the click lambdas. onCreate resets it,
     * and apply returns it wrapped with Parcels.
     */
    public static List<Tags> listSelectedTags = new ArrayList<>();
    public static List<String> listTilte = new ArrayList<>();
    public static boolean isClickApply = false;

}
