/*
 * Screen where the logged-in user checks and unchecks tags spread over filter tabs and sends the
 * changes to AltazoManager, and where an admin can start a group or broadcast chat from a tag
 * selection. The presenter loads the tags and the tab definitions; showFilterTabs downloads each
 * tab's icons, builds the tab strip and creates the FragmentHelper, and showFilterTabsContent then
 * hands each TagsSelectFragment the tags whose group matches that tab's albums. Tag clicks come
 * back through onTagClick, which records pending additions and removals per tab in selectedTags
 * and deselectedTags. updateUI shows the Done buttons while any are pending, and onClickEdit sends
 * them in one request and reloads. The branding colour arrives from the presenter at start and
 * again whenever the white-label broadcast fires, and it recolours the icons and buttons.
 */
package com.belredex.allysian.ui.tags;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.FragmentHelper;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.altazo.responses.CuratedAudiencesAlbumMetaData.AudienceFilterTabs;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

/**
 * Acts as the presenter's view and as the ListenerUpdateWL target of the broadcast receiver; the
 * presenter reports back through the show, init and open methods, several of which wrap their work
 * in runOnUiThread.
 */
public class TagMenuSelectActivity extends BaseActivity implements TagsSelectPresenter.View, ListenerUpdateWL {
    @BindView(R.id.tagsEmpty) EmptyTagLayout emptyTagLayout;
    @BindView(R.id.pbTags) ProgressBar pbTags;
    @BindView(R.id.edtSearch) ClearableEditText edtSearch;
    @BindView(R.id.txtSearch) AppCompatTextView txtSearch;
    @BindView(R.id.imgChat) ImageView imgChat;
    @BindView(R.id.imgBorderGroup) ImageView imgBorderGroup;
    @BindView(R.id.imgBorderBroadcast) ImageView imgBorderBroadcast;
    @BindView(R.id.imgAdd) ImageView imgAdd;
    @BindView(R.id.txtAddTag) TextView txtAddTag;
    @BindView(R.id.lnSearch) LinearLayout lnSearch;
    @BindView(R.id.lnEdiText) LinearLayout lnEdiText;
    @BindView(R.id.lnContent) LinearLayout lnContent;
    @BindView(R.id.llBroadcast) LinearLayout llBroadcast;
    @BindView(R.id.llGroup) LinearLayout llGroup;
    @BindView(R.id.llOverFloat) LinearLayout llOverFloat;
    @BindView(R.id.llFloatLayout) LinearLayout llFloatLayout;
    @BindView(R.id.fl_Chat) FrameLayout fl_Chat;
    @BindView(R.id.fl_Add) FrameLayout fl_Add;
    @BindView(R.id.layout_header_tag_have_btn_menu) LinearLayout layoutHeaderTagHaveBtnMenu;
    @BindView(R.id.layout_header_tag_have_btn_back) LinearLayout layoutHeaderTagHaveBtnBack;
    private ProgressDialog loadingProgressDialog;
    private static final int REQUEST_CODE_SELECT_TAG = 1;
    /**
     * Room type set by the last Group or Broadcast tap; it stays empty until then, so a result
     * that arrives with no mode set matches none of the branches in onActivityResult.
     */
    private String mode = "";
    private UpdateWLSetting broadCast;
    /**
     * Tag combination operator handed to the room; it stays OR unless a selection result carries a
     * filter.
     */
    private String operator = "OR";
    private Animation fab_open, fab_close;
    private List<UserEntity> userList;
    protected TagsSelectPresenter tagsPresenter;
    private FragmentHelper fragmentHelper;
    @BindView(R.id.fl_Tags_Container) FrameLayout fl_Tags_Container;
    private UserDBEntity user;
    /**
     * One fragment per filter tab, indexed like filterTabs; it stays null until initFragment runs.
     */
    private TagsSelectFragment[] fragmentTags;
    private List<Long> selectedTagIds;
    private List<Tags> selectedList;
    /**
     * True while the floating Group/Broadcast menu is open; each onClickMessage call flips it.
     */
    private boolean state_clicked;
    private String name_tag = null;
    /**
     * Index of the highlighted tab, and also the key under which onTagClick files pending changes.
     */
    private int selectedTab = 0;
    /**
     * Tab count the current fragments were built for; when it changes, the FragmentHelper is
     * rebuilt.
     */
    private int tabCount = 0;
    @BindView(R.id.hsvFilterTabs) HorizontalScrollView hsvFilterTabs;
    @BindView(R.id.llContainerHsv) LinearLayout llContainerHsv;
    private List<AudienceFilterTabs> filterTabs;
    /**
     * Inflated tab views in the same order as filterTabs, so the index captured by a click maps
     * straight to its layout.
     */
    private List<ConstraintLayout> filterTabLayouts = new ArrayList<>();
    @BindView(R.id.txtEdit) TextView txtEdit;
    @BindView(R.id.txtEdit1) TextView txtEdit1;
    @BindView(R.id.txtCancel) TextView txtCancel;
    private String brandingColor;
    /**
     * Pending changes keyed by tab index: selectedTags holds tags the user lacks and has checked,
     * deselectedTags holds tags the user has and has unchecked. onTagClick keeps each tag in at
     * most one set of each map.
     */
    private Map<Integer, Set<Tags>> selectedTags = new HashMap<>(), deselectedTags = new HashMap<>();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_menu_select);
        // The presenter is created here but is only bound to this view further down, before any
        // call that reports back.
        tagsPresenter = new TagsSelectPresenter(
                new GetBrandingColor(
                        new WhiteLabelDataRepository(this), new JobExecutor(), new UIThread()));
        // Views must be bound before the header visibility below touches them.
        ButterKnife.bind(this);
        Intent i = getIntent();
        if (i != null) {
            Bundle args = i.getExtras();
            if (args != null) {
                if (args.containsKey("name_tag")) {
                    name_tag = args.getString("name_tag");
                    // When opened from ActionsFragment, the screen shows a back button in place of
                    // the menu button.
                    if (name_tag != null && name_tag.equals("ActionsFragment")) {
                        layoutHeaderTagHaveBtnMenu.setVisibility(View.GONE);
                        layoutHeaderTagHaveBtnBack.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        this.user = UserDBEntity.get();
        // Registered for the activity's lifetime and removed in onDestroy.
        registerBroadcast();

        loadingProgressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_loading));
        // Binding before getBrandingColor and onRefresh lets their results reach setBrandingColor
        // and the show methods.
        tagsPresenter.bindView(this);
        tagsPresenter.getBrandingColor();

        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);

        setupAnimation();
        eventKeyBoard();
        // Only admins see the chat button, which opens the Group/Broadcast menu.
        imgChat.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
        // Starts the tag load; the tabs and fragments are built later from the presenter's
        // callbacks.
        onRefresh();
    }

    /**
     * The null check covers calls that come after onDestroy has cleared the presenter, such as a
     * late success callback from onClickEdit.
     */
    public void onRefresh() {
        if (tagsPresenter != null) {
            tagsPresenter.callTags();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onDestroy() {
        // Fragments are released first; then the presenter is unbound and dropped, which makes
        // onRefresh a no-op.
        if (fragmentTags != null) {
            for (TagsSelectFragment fragmentTag : fragmentTags)
                if (fragmentTag != null) {
                    fragmentTag.release();
                }
        }
        if (tagsPresenter != null) {
            tagsPresenter.unbindView(this);
            tagsPresenter = null;
        }
        fab_open = null;
        fab_close = null;

        if (selectedTagIds != null) {
            selectedTagIds.clear();
            selectedTagIds = null;
        }
        unregisterBroadcast();
        super.onDestroy();
    }

    private void setupAnimation() {
        this.fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        this.fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
    }

    /**
     * Reuses an existing receiver object; the receiver is given this activity as its
     * ListenerUpdateWL.
     */
    private void registerBroadcast() {
        IntentFilter iFilter = new IntentFilter("com.belredex.allysian.update.wl");
        if (broadCast == null) {
            broadCast = new UpdateWLSetting(this);
        }
        getContext().registerReceiver(broadCast, iFilter);
    }

    /**
     * Nulling the field makes a second call do nothing, so unregisterReceiver is never called
     * twice for the same receiver.
     */
    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    private void eventKeyBoard() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Filters on every keystroke, including the clear done by onClickCancel, which passes
            // an empty string.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterTag(s.toString());
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns null before initFragment has run; pageIndex is used without a range check.
     */
    private TagsSelectFragment getFragment(int pageIndex) {
        return fragmentTags == null ? null : fragmentTags[pageIndex];
    }

    /**
     * Only the fragment on top of the FragmentHelper is filtered; typing before the helper exists
     * has no effect.
     */
    private void filterTag(String strSearch) {
        if (fragmentHelper != null) {
            TagsSelectFragment fragment = (TagsSelectFragment) fragmentHelper.peek();
            if (fragment != null) {
                fragment.filterTags(strSearch);
            }
        }
    }

    /**
     * Toggles the floating menu. Animations still running are cleared first, so a quick second tap
     * starts from a clean state. A non-admin gets the float layout with both options hidden.
     */
    @OnClick(R.id.fl_Chat) void onClickMessage() {
        state_clicked = !state_clicked;
        setIconClickChat(state_clicked);
        llBroadcast.clearAnimation();
        llGroup.clearAnimation();
        if (state_clicked) {
            llFloatLayout.setVisibility(View.VISIBLE);
            llBroadcast.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
            llGroup.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
            llBroadcast.startAnimation(fab_open);
            llGroup.startAnimation(fab_open);
        }
        else {
            // The close animation is started, but the views are hidden in the same pass.
            llGroup.startAnimation(fab_close);
            llBroadcast.startAnimation(fab_close);
            llBroadcast.setVisibility(View.GONE);
            llGroup.setVisibility(View.GONE);
            llFloatLayout.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.fl_Add) public void onClickFab() {
    }

    @OnClick(R.id.llGroup) public void onGroupClick() {
        // The mode is stored so onActivityResult knows which kind of room to create from the
        // returned selection.
        mode = RoomMode.GROUP.getValue();
        // Starts tag selection with nothing preselected and OR as the operator; the result returns
        // under REQUEST_CODE_SELECT_TAG.
        Navigator.openSelectingTags(this, new ArrayList<Long>(), "OR", REQUEST_CODE_SELECT_TAG, false);
    }

    @OnClick(R.id.llBroadcast) public void onBroadcastClick() {
        mode = RoomMode.BROADCAST.getValue();
        // The broadcast variant passes an extra boolean to Navigator, but mode still decides the
        // room type later.
        Navigator.openSelectingTags(this, new ArrayList<Integer>(), "OR", REQUEST_CODE_SELECT_TAG, true, false);
    }

    /**
     * Swaps the collapsed search row for the text field and opens the keyboard on it.
     */
    @OnClick(R.id.lnSearch) public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel) void onClickCancel() {
        // Clearing the text fires the watcher, which refilters the top fragment with an empty
        // string before the row collapses.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        txtAddTag.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    /**
     * Sends every pending change from all tabs in one request. Example: tag 7 checked on tab 0 and
     * tag 9 unchecked on tab 1 give addTags [7] and removeTags [9].
     */
    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.txtEdit1, R.id.txtEdit}) void onClickEdit() {
        // All tabs' sets are flattened to ids. A tag is held in at most one tab's set.
        ArrayList<Long> addTags = new ArrayList<>(), removeTags = new ArrayList<>();
        for (Map.Entry<Integer, Set<Tags>> entry : selectedTags.entrySet())
            for (Tags tag : entry.getValue()) addTags.add(Long.valueOf(tag.tagId));
        for (Map.Entry<Integer, Set<Tags>> entry: deselectedTags.entrySet())
            for (Tags tag : entry.getValue()) removeTags.add(Long.valueOf(tag.tagId));
        // The dialog stays up until the reload reports back on success; on failure it is dismissed
        // directly.
        showLoadingTagsUi();
        AltazoManager.getInstance().addOrRemoveAudienceIdsToLoggedInUser(
                addTags, removeTags, (status, sirqulgenericResponse, error, context) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        // Pending sets are cleared only on success; after a failure they are kept,
                        // so Done stays available for another attempt.
                        selectedTags.clear();
                        deselectedTags.clear();
                        onRefresh();
                    }
                    else {
                        hideLoadingDialog();
                    }});
        // Runs right after the request is sent, without waiting for the callback.
        onClickCancel();
    }

    /**
     * When embedded in MainActivity, the menu tap goes to the parent; when standalone, the button
     * acts as back.
     */
    @OnClick(R.id.layout_header_tag_have_btn_menu) public void onMenuButtonClick() {
        if (getParent() instanceof MainActivity) {
            ((MainActivity) getParent()).onMenuButtonClick();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Checks both the dialog and whether it is showing, so the many callbacks that end here can
     * call it in any number.
     */
    private void hideLoadingDialog() {
        if (loadingProgressDialog != null) {
            if (loadingProgressDialog.isShowing()) {
                loadingProgressDialog.dismiss();
            }
        }
    }

    private void showLoadingLoginUi() {
        loadingProgressDialog.show();
    }

    /**
     * Posted to the UI thread because the dialog must be shown there.
     */
    @Override public void showLoadingTagsUi() {
        runOnUiThread(this::showLoadingLoginUi);
    }

    @Override public void showErrorLoadingUi(Throwable tr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The dialog is dismissed only while pbTags is bound.
                if (pbTags != null) {
                    hideLoadingDialog();
                }

            }
        });
    }

    @Override public void showContentNewTagsUi() {
        fl_Tags_Container.setVisibility(View.VISIBLE);
        hideLoadingDialog();
        emptyTagLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the tag container and hides the empty layout and the dialog; the tags reach the
     * fragments through showFilterTabsContent and initTagsTab, not here.
     */
    @Override public void showContentTagsUi(List<Tags> tags) {
        fl_Tags_Container.setVisibility(View.VISIBLE);
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    @Override public void showContentTagsUi(List<Tags> tagsList, String type) {
        if (fl_Tags_Container != null) {
            fl_Tags_Container.setVisibility(View.VISIBLE);
        }
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    /**
     * Rebuilds the tab strip from scratch on every call. A null or empty list leaves the strip
     * empty and keeps the current fragments and helper.
     */
    @Override public void showFilterTabs(List<AudienceFilterTabs> filterTabsList) {
        llContainerHsv.removeAllViews();
        filterTabLayouts.clear();
        if (filterTabsList == null || filterTabsList.size() == 0) {
            return;
        }
        // Created once and bound before use; it downloads the icons and finds them on disk.
        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        }
        //noinspection ConstantConditions
        whiteLabelSettingPresenter.bindView(this);

        // Two entries per tab, active then inactive, with the titles kept in step, so tab n uses
        // positions 2n and 2n+1.
        List<String> imageUrls = new ArrayList<>();
        List<String> imageTitles = new ArrayList<>();
        filterTabs = filterTabsList;

        // A different tab count makes the fragment array stale, so the helper is removed and
        // rebuilt once the icons are in.
        if (tabCount != filterTabs.size()) {
            if (fragmentHelper != null) {
                fragmentHelper.remove();
            }
            fragmentHelper = null;
        }
        tabCount = filterTabs.size();
        // Keeps the previous choice if that tab still exists: selectedTab 3 with a new count of 2
        // falls back to 0.
        if (selectedTab >= tabCount) selectedTab = 0;

        for (AudienceFilterTabs filterTab : filterTabs) {
            imageUrls.add(filterTab.getActive_icon_url());
            imageTitles.add(filterTab.getActiveIconTitle());

            imageUrls.add(filterTab.getInactive_icon_url());
            imageTitles.add(filterTab.getInactiveIconTitle());
        }

        // Everything below runs once the download finishes; view additions are posted to the UI
        // thread.
        whiteLabelSettingPresenter.downloadImages(imageUrls, imageTitles, bitmaps -> {
            for (int i = 0; i < filterTabs.size(); i++) {
                AudienceFilterTabs filterTab = filterTabs.get(i);
                ConstraintLayout layout =
                        (ConstraintLayout) getLayoutInflater().inflate(R.layout.layout_tags_filter_tabs,
                                hsvFilterTabs, false);
                ImageView ivIcon = layout.findViewById(R.id.ivIcon);
                AppCompatTextView tvTitle = layout.findViewById(R.id.tvTitle);

                File activeIcon = whiteLabelSettingPresenter.getLocalImage(filterTab.getActiveIconTitle());
                File inactiveIcon = whiteLabelSettingPresenter.getLocalImage(filterTab.getInactiveIconTitle());
                // A missing icon becomes an empty path rather than null before it reaches
                // setImageDrawable.
                String activeIconPath = activeIcon != null ? activeIcon.getAbsolutePath() : "";
                String inactiveIconPath = inactiveIcon != null ? inactiveIcon.getAbsolutePath() : "";

                // The icon's selected state picks between the inactive and active drawables, so
                // tabs are highlighted only through setSelected.
                UIUtils.setImageDrawable(ivIcon, inactiveIconPath, activeIconPath, null);
                tvTitle.setText(filterTab.getTitle());
                final int index = i;

                // Moves the highlight from the old tab to this one, shows its fragment, then runs
                // swapTabs for the new index.
                layout.setOnClickListener(v -> {
                    filterTabLayouts.get(selectedTab).findViewById(R.id.ivIcon).setSelected(false);
                    selectedTab = index;
                    filterTabLayouts.get(index).findViewById(R.id.ivIcon).setSelected(true);
                    ivIcon.setSelected(true);
                    fragmentHelper.showFragment(selectedTab);
                    swapTabs(selectedTab);
                });
                // selectedTab survives rebuilds that still have that tab, so the previously chosen
                // tab stays highlighted.
                if (selectedTab == i) {
                    ivIcon.setSelected(true);
                }
                else {
                    ivIcon.setSelected(false);
                }
                // Added at once so its index matches i, even though the view itself is added later
                // on the UI thread.
                filterTabLayouts.add(layout);
                runOnUiThread(() -> llContainerHsv.addView(layout));
            }
            // A helper survives when the tab count did not change, so its fragments keep their
            // tags.
            if (fragmentHelper == null) {
                fragmentHelper = new FragmentHelper(this);
                // Tags that arrived before the icons had no fragments to go to; they get them now.
                if (!tagsPresenter.getTagsList().isEmpty()) runOnUiThread(() -> showFilterTabsContent(filterTabs));
            }
        });
    }

    /**
     * Splits the presenter's tag list by tab: a tag goes to every tab that has a category album
     * whose id equals the tag's group id. Example: tab 0 with albums A and B and tab 1 with album
     * C put a tag of group B in tab 0 only.
     */
    @Override public void showFilterTabsContent(List<AudienceFilterTabs> filterTabs) {
        List<Tags> tagsList = tagsPresenter.getTagsList();
        for (int i = 0; i < filterTabs.size(); i++) {
            List<Tags> tags = new ArrayList<>();
            for (Tags tag : tagsList) {
                List<AlbumFullResponse> categoryAlbums = filterTabs.get(i).getCategoryAlbums();
                for (int k = 0; k < categoryAlbums.size(); k++) {
                    if (categoryAlbums.get(k).getAlbumId().equals(tag.tag_group.id)) {
                        tags.add(tag);
                        // One matching album is enough; breaking here stops a tag from being added
                        // twice to the same tab.
                        break;
                    }
                }
            }
            // With no fragments yet, the lists are built and dropped; showFilterTabs calls this
            // again after it creates the helper, provided tags have already loaded.
            if (fragmentTags != null) {
                fragmentTags[i].setTags(tags);
            }
        }
        hideLoadingDialog();
        // Refreshes Done, because a successful save may have cleared the pending sets.
        updateUI();
    }

    @SuppressWarnings("ConstantConditions")
    private boolean isImageExist(String url) {
        boolean exist = false;
        File image = getLocalData(url);
        if (image != null && image.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getPath(), options);
            if (options.outWidth != -1 && options.outHeight != -1) {
                exist = true;
            }
        }
        return exist;
    }

    /**
     * Null unless the cached file exists and decodes as an image.
     */
    private File getLocalImage(String url) {
        return isImageExist(url) ? getLocalData(url) : null;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private File getLocalData(String url) {
        File image = FileUtils.getLocalImageFilePath(this, url);
        if (image.exists()) return image;
        else return null;
    }

    @Override public void showEmptyTagUi() {
        hideLoadingDialog();
        emptyTagLayout.setVisibility(View.GONE);
    }

    /**
     * Receives the room the presenter settled on and fills in the tag selection kept from
     * onActivityResult before opening the conversation. A null room is ignored.
     */
    @Override public void openChatRoom(ChatRoomItem chatRoomItem) {
        runOnUiThread(() -> {
            if (chatRoomItem != null) {
                chatRoomItem.dynamic_status = true;
                chatRoomItem.selectedTags = selectedList;
                chatRoomItem.tag_operator = operator;
                // Relies on userList having been set in onActivityResult. Example: 4 users give 5
                // participants.
                chatRoomItem.total_participants = userList.size() + 1;
                Navigator.openConversation(this, chatRoomItem);
            }
        });
    }

    @Override
    public void showSearchTag(List<Tags> data) {
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    /**
     * Maps 0, 1 and 2 to a type name; any other index gives an empty string. Names other than
     * Private go to the default branch, which hides the empty layout and the dialog.
     */
    private void swapTabs(int pageIndex) {
        String activeType = "";
        switch (pageIndex) {
            case 0: activeType = "Identity"; break;
            case 1: activeType = "Location"; break;
            case 2: activeType = "Behavior"; break;
        }
        switch (activeType) {
            case "Private":
                List<Tags> tagsIdentity = fragmentTags[0].getTags();
                if (tagsIdentity == null || tagsIdentity.size() == 0) {
                    showEmptyTagUi();
                }
                break;

            default:
                showSearchTag(null);
                break;
        }
    }

    /**
     * Clears the tint first so the close icon is drawn untinted; the compose icon gets the
     * branding tint back when a non-blank colour is known.
     */
    private void setIconClickChat(boolean fabOpen) {
        imgChat.setColorFilter(null);
        if (fabOpen) {
            imgChat.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
        }
        else {
            if (brandingColor != null && !TextUtils.isEmpty(brandingColor.trim())) {
                imgChat.setColorFilter(Color.parseColor(brandingColor));
            }
            imgChat.setImageResource(R.drawable.icn_tags_chat_composeoptions);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onTagClick(Tags tag, List<Tags> identityTags, List<Tags> locationTags, boolean delete) {
        // Sets for the current tab are created on first use, so the adds below never hit a missing
        // key.
        if (!selectedTags.containsKey(selectedTab)) selectedTags.put(selectedTab, new HashSet<>());
        if (!deselectedTags.containsKey(selectedTab)) deselectedTags.put(selectedTab, new HashSet<>());
        // Check new added tags
        for (Tags item : identityTags) {
            boolean fromNetwork = UserDBEntity.loggedInHasTag(item.tagId);
            // Removal relies on Tags equality; an unchecked unowned tag simply leaves its
            // pending-add set and is recorded nowhere.
            if (!fromNetwork) {
                removeFromAll(selectedTags, item);
                if (item.isChecked) selectedTags.get(selectedTab).add(item);
            }
            else if (fromNetwork) {
                removeFromAll(deselectedTags, item);
                if (!item.isChecked)  deselectedTags.get(selectedTab).add(item);
            }
        }
        for (Tags item : locationTags) {
            boolean fromNetwork = UserDBEntity.loggedInHasTag(item.tagId);
            if (!fromNetwork) {
                removeFromAll(selectedTags, item);
                if (item.isChecked) selectedTags.get(selectedTab).add(item);
            }
            else if (fromNetwork) {
                removeFromAll(deselectedTags, item);
                if (!item.isChecked) deselectedTags.get(selectedTab).add(item);
            }
        }
        // Shows or hides Done from the new totals.
        updateUI();
    }

    /**
     * A touch down outside the focused text field drops focus and hides the keyboard and the
     * add-tag label; the event is still passed on to the views.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    UIUtils.hideSoftKeyboard(this);
                    txtAddTag.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, cancellations included, and closes the floating menu left open
        // when Group or Broadcast was tapped.
        onClickMessage();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_TAG) {
               selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));
                String name = null;
                // A single tag names the room after its title; otherwise the mode's default name
                // is used.
                if (selectedList.size() == 1) {
                    name = selectedList.get(0).title;
                }
                // Participants are read from the UserChatResultList singleton.
                userList = UserChatResultList.getInstance().getData();
                Bundle bundle = data.getExtras();
                // The ids and operator are taken only when both extras are present; otherwise the
                // previous values stay.
                if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && bundle.containsKey(
                        "SelectingTagsActivity.FILTER")) {
                    selectedTagIds = new ArrayList<>();
                    operator = bundle.getString("SelectingTagsActivity.FILTER");
                    selectedTagIds = (ArrayList<Long>) bundle.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
                }
                // The mode decides the room type and default name. Example: group mode with 3
                // users and several tags gives "Group(4)" with type smart.
                if (mode.equals(RoomMode.BROADCAST.getValue())) {
                    tagsPresenter.checkExistRoomWith(userList, "broadcast",
                            name == null ? "Broadcast" : name, selectedTagIds, operator);
                }
                else if (mode.equals(RoomMode.BCC.getValue())) {
                    tagsPresenter.checkExistRoomWith(userList, mode, name == null ? "BBC:Group(" + (userList.size() + 1) +
                            ")" : name, selectedTagIds, operator);
                }
                else if (mode.equals(RoomMode.GROUP.getValue())) {
                    tagsPresenter.checkExistRoomWith(userList, "smart", name == null ? "Group(" + (userList.size() + 1) +
                            ")" : name, selectedTagIds, operator);
                }
            }
        }
    }

    @OnClick(R.id.layout_header_tag_have_btn_back)
    public void onCancelClick() {
        onBackPressed();
    }

    /**
     * Called when the white-label broadcast arrives; the colour is fetched again and applied in
     * setBrandingColor.
     */
    @Override public void updateWL() {
        tagsPresenter.getBrandingColor();
    }

    /**
     * Container id that the tab fragments are placed into.
     */
    @Override public int getLayoutId() {
        return R.id.fl_Tags_Container;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it can't parse, and nothing
     * here catches it.
     */
    @Override public void setBrandingColor(String brandingColor) {
        this.brandingColor = brandingColor;
        imgChat.setColorFilter(Color.parseColor(brandingColor));
        imgBorderBroadcast.setColorFilter(Color.parseColor(brandingColor), PorterDuff.Mode.SRC_ATOP);
        imgBorderGroup.setColorFilter(Color.parseColor(brandingColor), PorterDuff.Mode.SRC_ATOP);
        imgAdd.setColorFilter(Color.parseColor(brandingColor));
        // The Done buttons are hidden and relabelled, then updateUI shows them again if changes
        // are pending.
        imgAdd.setVisibility(View.GONE);
        txtEdit.setTextColor(Color.parseColor(brandingColor));
        txtCancel.setTextColor(Color.parseColor(brandingColor));
        txtEdit1.setTextColor(Color.parseColor(brandingColor));
        txtEdit.setVisibility(View.GONE);
        txtEdit.setText("Done");
        txtEdit1.setVisibility(View.GONE);
        txtEdit1.setText("Done");
        updateUI();
    }

    /**
     * Sums pending adds and removes over all tabs. Example: 2 adds on tab 0 and none elsewhere
     * give addCount 2, so both Done buttons show.
     */
    private void updateUI() {
        int addCount = 0, removeCount = 0;
        for (Map.Entry<Integer, Set<Tags>> entry : selectedTags.entrySet()) addCount += entry.getValue().size();
        for (Map.Entry<Integer, Set<Tags>> entry : deselectedTags.entrySet()) removeCount += entry.getValue().size();
        if (addCount <= 0 && removeCount <= 0) {
            txtEdit.setVisibility(View.GONE);
            txtEdit1.setVisibility(View.GONE);
        }
        else {
            txtEdit.setVisibility(View.VISIBLE);
            txtEdit1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTagsTab(List<Tags> allTags, List<Tags> identityTags, List<Tags> locationTags, List<Tags> behaviorTags) {
        fragmentTags[0].setTags(locationTags);
        fragmentTags[1].setTags(identityTags);
        fragmentTags[2].setTags(behaviorTags);
        swapTabs(fragmentHelper.getPageIndex());
        hideLoadingDialog();
    }

    @Override
    public NewBaseFragment[] initFragment() {
        fragmentTags = new TagsSelectFragment[tabCount];
        for (int i = 0; i < this.tabCount; i++) {
            this.fragmentTags[i] = TagsSelectFragment.newInstance(this.getApplicationContext(), null);
            this.fragmentTags[i].setListener(this);
        }
        return fragmentTags;
    }

    @Override
    public FragmentManager setFragmentManager() {
        return this.getSupportFragmentManager();
    }

    /**
     * Drops the tag from every tab's set, so a later add under the current tab leaves a single
     * entry.
     */
    private static void removeFromAll(Map<Integer, Set<Tags>> map, Tags item) {
        for (Set<Tags> set : map.values()) set.remove(item);
    }

    private void setupSegmentedControl() { }
}
