/*
 * Shows the user's tags split across filter tabs, with one TagsFragment per tab, and lets admins
 * start a group or broadcast chat from a tag selection. onCreate binds the injected TagsPresenter
 * and asks it for the branding color and the tags; the presenter answers through the View
 * callbacks. showFilterTabs downloads each tab's icons, builds the tab views and creates the
 * FragmentHelper. initFragment sizes the fragment array from tabCount, so tag lists can only reach
 * fragments once tabs exist. The chat button opens the group and broadcast rows; the chosen tags
 * come back in onActivityResult, which asks the presenter for a room, and openChatRoom then opens
 * the conversation.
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
import android.os.Parcelable;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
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
import com.altazo.responses.CuratedAudiencesAlbumMetaData;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Acts as the presenter's View and as the ListenerUpdateWL that the UpdateWLSetting receiver calls
 * back into.
 */
@ActivityScope
public class TagMenuActivity extends BaseActivity implements TagsPresenter.View, ListenerUpdateWL {

    /**
     * Both tag-selection launches pass this code, and onActivityResult handles only results that
     * carry it; the mode field tells group and broadcast apart.
     */
    private static final int REQUEST_CODE_SELECT_TAG = 1;

    /**
     * Injected in onCreate before any use and set to null in onDestroy; onRefresh checks for null
     * before calling it.
     */
    @Inject
    protected TagsPresenter tagsPresenter;

    //region View
    @BindView(R.id.fl_Chat)
    FrameLayout fl_Chat;
    @BindView(R.id.fl_Add)
    FrameLayout fl_Add;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.imgChat)
    ImageView imgChat;
    @BindView(R.id.fl_Tags_Container)
    FrameLayout fl_Tags_Container;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.layout_header_tag_have_btn_menu)
    LinearLayout layoutHeaderTagHaveBtnMenu;
    @BindView(R.id.layout_header_tag_have_btn_back)
    LinearLayout layoutHeaderTagHaveBtnBack;
    @BindView(R.id.pbTags)
    ProgressBar pbTags;
    @BindView(R.id.llFloatLayout)
    LinearLayout llFloatLayout;

    /**
     * showEmptyTagUi shows this view, and each content callback and showSearchTag hide it again.
     */
    @BindView(R.id.tagsEmpty)
    EmptyTagLayout emptyTagLayout;
    @BindView(R.id.llOverFloat)
    LinearLayout llOverFloat;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.llBroadcast)
    LinearLayout llBroadcast;
    @BindView(R.id.txtEdit)
    TextView txtEdit;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtEdit1)
    TextView txtEdit1;
    @BindView(R.id.txtAddTag)
    TextView txtAddTag;
    @BindView(R.id.imgBorderBroadcast)
    ImageView imgBorderBroadcast;
    @BindView(R.id.imgBorderGroup)
    ImageView imgBorderGroup;
    //region Fragment Tags
    private TagsFragment[] fragmentTags;
    /**
     * Created only inside the icon-download callback of showFilterTabs; until then filterTag does
     * nothing and initTagsTab returns early.
     */
    private FragmentHelper fragmentHelper;
//end region

    private boolean state_clicked;
    /**
     * Created in onCreate and shown by showLoadingTagsUi; hideLoadingDialog dismisses it only
     * while it is showing, so repeated hides are harmless.
     */
    private ProgressDialog loadingProgressDialog;
    private UserDBEntity user;
    /**
     * Kept so setIconClickChat can tint the chat icon again after clearing its color filter; it
     * must be a string that Color.parseColor accepts.
     */
    private String brandingColor;

    /**
     * Loaded once in setupAnimation; the same pair is used for both option rows.
     */
    private Animation fab_open, fab_close;
    /**
     * Receiver that calls updateWL; it is registered in onCreate and unregistered and nulled in
     * onDestroy.
     */
    private UpdateWLSetting broadCast;
    /**
     * Empty until the group or broadcast row is tapped; onActivityResult compares it against
     * RoomMode values, so while it is empty no room check is made.
     */
    private String mode = "";
    /**
     * Starts as "OR" and is replaced from the result extras only when both selection keys are
     * present; it is passed to the room check and copied onto the opened chat item.
     */
    private String operator = "OR";
    /**
     * The tags returned by the selection screen; openChatRoom attaches them to the chat item.
     */
    private List<Tags> selectedList;
    private List<Long> selectedTagIds;
    /**
     * Read from UserChatResultList on each selection result; room names and total_participants use
     * its size plus one, e.g. 3 users give "Group(4)" and 4 participants.
     */
    private List<UserEntity> userList;
    /**
     * The callback in showFilterTabs loops over this field rather than over its parameter, so a
     * later call changes the list that a pending callback walks.
     */
    private List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs;
    /**
     * One inflated tab view per filter, in filterTabs order, so selectedTab indexes it directly;
     * showFilterTabs clears it before rebuilding.
     */
    private List<ConstraintLayout> filterTabLayouts = new ArrayList<>();
    /**
     * Index into filterTabLayouts and into fragmentTags; it starts at 0, so the first tab is
     * highlighted on the first build.
     */
    private int selectedTab = 0;
    /**
     * Set from the filter list size in showFilterTabs; initFragment uses it as the fragment array
     * length.
     */
    private int tabCount = 0;
    private String name_tag = null;

    /**
     * Holds the tab views; it is emptied at the start of every showFilterTabs call.
     */
    @BindView(R.id.llContainerHsv)
    LinearLayout llContainerHsv;
    @BindView(R.id.hsvFilterTabs)
    HorizontalScrollView hsvFilterTabs;

    //end region
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or every @BindView field stays
        // null.
        setContentView(R.layout.activity_tags_menu);
        // Injection has to happen before tagsPresenter is used further down.
        SkylabApplication.getAppComponent().getTagMenuComponent().inject(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // When the caller passes "ActionsFragment", the back header replaces the menu header.
            if (bundle != null && bundle.containsKey("name_tag")) {
                name_tag = bundle.getString("name_tag");
                if (name_tag != null && name_tag.equals("ActionsFragment")) {
                    layoutHeaderTagHaveBtnMenu.setVisibility(View.GONE);
                    layoutHeaderTagHaveBtnBack.setVisibility(View.VISIBLE);
                }
            }
        }
        // The user is read once; isAdmin decides whether the chat button and the two option rows
        // appear.
        this.user = UserDBEntity.get();
        registerBroadcast();
        // Created before the presenter is bound, because its callbacks may show or dismiss this
        // dialog.
        loadingProgressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_loading));
        // Binding comes first so that the answers to getBrandingColor and callTags reach this
        // activity.
        tagsPresenter.bindView(this);
        tagsPresenter.getBrandingColor();

        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);
        setupAnimation();
        eventKeyBoard();

        imgChat.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
        // Starts the tag load; results return through showLoadingTagsUi, initTagsTab,
        // showFilterTabs and the other View callbacks.
        onRefresh();
    }

    public void onRefresh() {
        if (tagsPresenter != null) {
            tagsPresenter.callTags();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Releases the fragments, unbinds the presenter, drops the selection and the receiver, and
     * dismisses the dialog before super.onDestroy so no dialog stays attached to the closing
     * window.
     */
    @Override
    protected void onDestroy() {
        if (fragmentTags != null) {
            for (TagsFragment fragment : fragmentTags) {
                if (fragment != null) {
                    fragment.release();
                }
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
        hideLoadingDialog();
        super.onDestroy();
    }

    private void setupAnimation() {
        this.fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        this.fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
    }

    /**
     * The receiver listens for the "com.belredex.allysian.update.wl" action; it is created only
     * once and registered on this activity, since getContext returns this.
     */
    private void registerBroadcast() {
        final IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.update.wl");
        if (broadCast == null) {
            broadCast = new UpdateWLSetting(this);
        }
        getContext().registerReceiver(broadCast, intentFilter);
    }

    private void unregisterBroadcast() {
        // Nulling the field makes a second call do nothing, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    private void eventKeyBoard() {
        // Every text change filters the visible fragment through filterTag.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filterTag(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * peek supplies the fragment currently shown; the local variable holds that one fragment, not
     * the field's array of the same name.
     */
    private void filterTag(String s) {
        TagsFragment fragmentTags;
        if (fragmentHelper != null) {
            fragmentTags = (TagsFragment) fragmentHelper.peek();
            if (fragmentTags != null) {
                fragmentTags.filterTags(s);
            }
        }
    }

    /**
     * Returns null before initFragment has run; index must stay below tabCount.
     */
    private TagsFragment getFragment(int index) {
        if (fragmentTags == null) return null;
        return fragmentTags[index];
    }


    @OnClick(R.id.fl_Chat)
    void onClickMessage() {
        // Toggles the menu. Opening shows the float layout and slides in the two rows for admins.
        // Closing starts the slide-out and hides the rows at once. clearAnimation first stops any
        // running slide so rapid taps restart cleanly.
        state_clicked = !state_clicked;
        setIconClickChat(state_clicked);
        llBroadcast.clearAnimation();
        llGroup.clearAnimation();
        if (state_clicked == true) {
            llFloatLayout.setVisibility(View.VISIBLE);
            llBroadcast.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
            llGroup.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
            llBroadcast.startAnimation(fab_open);
            llGroup.startAnimation(fab_open);
        } else {
            llGroup.startAnimation(fab_close);
            llBroadcast.startAnimation(fab_close);
            llBroadcast.setVisibility(View.GONE);
            llGroup.setVisibility(View.GONE);
            llFloatLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.llGroup)
    public void onGroupClick() {
        // The mode is set before launching so onActivityResult knows which room type to request;
        // the empty list means no tags are preselected.
        mode = RoomMode.GROUP.getValue();
        Navigator.openSelectingTags(this, new ArrayList<Long>(), "OR", REQUEST_CODE_SELECT_TAG, false);
    }


    @OnClick(R.id.llBroadcast)
    public void onBroadcastClick() {
        // Same flow for broadcast, using the openSelectingTags overload that takes an Integer list
        // and an extra true flag.
        mode = RoomMode.BROADCAST.getValue();
        Navigator.openSelectingTags(this, new ArrayList<Integer>(), "OR", REQUEST_CODE_SELECT_TAG, true, false);
    }


    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the collapsed search row for the edit box, then focuses it and opens the keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    void onClickCancel() {
        // Clearing the text fires the TextWatcher, so filterTag runs with an empty string before
        // the box is hidden.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        txtAddTag.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick({R.id.txtEdit1, R.id.txtEdit})
    void onClickEdit() {
        // Acts only when the presenter holds at least one tag; onClickCancel then collapses the
        // search row.
        if (tagsPresenter.getTagsList() != null && tagsPresenter.getTagsList().size() > 0) {
            Navigator.openEditPrivateTags(this, tagsPresenter.getPrivateTags());
            onClickCancel();
        }
    }

    @OnClick(R.id.layout_header_tag_have_btn_menu)
    public void onMenuButtonClick() {
        // When this activity is hosted inside MainActivity, the parent handles the menu; otherwise
        // the button acts as back.
        if (getParent() instanceof MainActivity) {
            ((MainActivity) getParent()).onMenuButtonClick();
        } else {
            super.onBackPressed();
        }
    }

    private void hideLoadingDialog() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            this.loadingProgressDialog.dismiss();
        }
    }

    /**
     * Relies on the dialog created in onCreate.
     */
    private void showLoadingLoginUi() {
        loadingProgressDialog.show();
    }


    /**
     * The tag list is not used here; the tags reach the screen through the fragments, so this only
     * reveals the container and hides the loading and empty states.
     */
    @Override
    public void showContentTagsUi(List<Tags> data) {
        fl_Tags_Container.setVisibility(View.VISIBLE);
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    @Override
    public void showContentTagsUi(List<Tags> tagsList, String altazoList) {
        if (fl_Tags_Container != null) {
            fl_Tags_Container.setVisibility(View.VISIBLE);
        }
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    @Override
    public void showFilterTabs(final List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs) {
        // Old tab views are removed even when the new list is empty; in that case no
        // FragmentHelper is created, and the method returns.
        llContainerHsv.removeAllViews();
        filterTabLayouts.clear();

        if (filterTabs == null || filterTabs.size() == 0) return;

        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        }
        whiteLabelSettingPresenter.bindView(this);

        // The two lists match index by index, active then inactive for each tab, e.g. 3 tabs give
        // 6 URLs and 6 names. The names are the keys later passed to getLocalImage.
        List<String> imageUrls = new ArrayList<>();
        List<String> names = new ArrayList<>();

        this.filterTabs = filterTabs;
        tabCount = filterTabs.size();
        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tabs : this.filterTabs) {
            imageUrls.add(tabs.getActive_icon_url());
            names.add(tabs.getActiveIconTitle());

            imageUrls.add(tabs.getInactive_icon_url());
            names.add(tabs.getInactiveIconTitle());
        }
        // Build one tab view per filter once its icons are downloaded
        whiteLabelSettingPresenter.downloadImages(imageUrls, names, images -> {
            for (int i = 0; i < this.filterTabs.size(); i++) {
                CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab = this.filterTabs.get(i);
                ConstraintLayout mainLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.layout_tags_filter_tabs, hsvFilterTabs, false);
                ImageView ivIcon = mainLayout.findViewById(R.id.ivIcon);
                AppCompatTextView tvTitle = mainLayout.findViewById(R.id.tvTitle);

                File activeImageFile = whiteLabelSettingPresenter.getLocalImage(tab.getActiveIconTitle());
                File inactiveImageFile = whiteLabelSettingPresenter.getLocalImage(tab.getInactiveIconTitle());
                // A missing local file becomes an empty path.
                String activeImage = activeImageFile != null ? activeImageFile.getAbsolutePath() : "";
                String inactiveImage = inactiveImageFile != null ? inactiveImageFile.getAbsolutePath() : "";
                UIUtils.setImageDrawable(ivIcon, inactiveImage, activeImage, null);
                tvTitle.setText(tab.getTitle());

                // The lambda needs a final copy of the loop index.
                final int index = i;
                // Clears the old tab's highlight, highlights this one, shows the fragment at the
                // same index and lets swapTabs pick the empty or content state.
                mainLayout.setOnClickListener(view -> {
                    filterTabLayouts.get(selectedTab).findViewById(R.id.ivIcon).setSelected(false);
                    selectedTab = index;
                    filterTabLayouts.get(selectedTab).findViewById(R.id.ivIcon).setSelected(true);
                    ivIcon.setSelected(true);
                    fragmentHelper.showFragment(selectedTab);
                    swapTabs(selectedTab);
                });
                // Keeps the highlight on the current selectedTab when tabs are rebuilt, e.g. tab 2
                // stays selected after a refresh.
                if (selectedTab == i) {
                    ivIcon.setSelected(true);
                } else {
                    ivIcon.setSelected(false);
                }
                // Added in tab order, so list position equals tab index.
                filterTabLayouts.add(mainLayout);
                // The callback runs off the main thread (see the comment on initFragment), so
                // attaching the view is posted to the UI thread.
                runOnUiThread(() -> llContainerHsv.addView(mainLayout));
            }
            // Created only once, after all tab views are built.
            if (fragmentHelper == null) {
                fragmentHelper = new FragmentHelper(this);
            }
        });
    }

    /**
     * For each tab, collects the main tags whose tag_group id matches any of that tab's category
     * album ids. break adds a tag at most once per tab, though a tag may land in several tabs. For
     * example, album ids {5, 9} and tag groups 5, 7 and 9 give that tab the tags for 5 and 9. The
     * list for tab i goes to fragmentTags[i].
     */
    @Override
    public void showFilterTabsContent(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> audienceFilterTabs) {
        List<Tags> mainTags = tagsPresenter.getTagsList();
        for (int i = 0; i < audienceFilterTabs.size(); i++) {
            List<Tags> tagsList = new ArrayList<>();
            for (Tags tags : mainTags) {
                List<AlbumFullResponse> list = audienceFilterTabs.get(i).getCategoryAlbums();
                for (int index = 0; index < list.size(); index++) {
                    if (list.get(index).getAlbumId().equals(tags.tag_group.id)) {
                        tagsList.add(tags);
                        break;
                    }
                }
            }
            if (fragmentTags != null) {
                fragmentTags[i].setTags(tagsList);
            }
        }
        hideLoadingDialog();
    }

    /**
     * Decodes only the bounds; BitmapFactory sets outWidth or outHeight to -1 when it cannot read
     * the file, so a file that exists but cannot be decoded counts as absent.
     */
    private boolean isImageExist(String imagePath) {
        File imgFile = getLocalData(imagePath);
        boolean isExist = false;
        if (imgFile != null && imgFile.exists()) {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getPath(), bmOptions);
            isExist = !(bmOptions.outWidth == -1 || bmOptions.outHeight == -1);
        }
        return isExist;
    }

    @Nullable
    private File getLocalImage(String name) {
        return isImageExist(name) ? getLocalData(name) : null;
    }

    @Nullable
    private File getLocalData(String name) {
        File file = FileUtils.getLocalImageFilePath(this, name);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    @Override
    public void showLoadingTagsUi() {
        // Posted with runOnUiThread so the dialog is shown on the main thread, whichever thread
        // the presenter calls from.
        runOnUiThread(this::showLoadingLoginUi);
    }

    @Override
    public void showErrorLoadingUi(Throwable error) {
        runOnUiThread(() -> {
            if (pbTags != null) {
                hideLoadingDialog();
            }
        });
    }


    @Override
    public void showContentNewTagsUi() {
        fl_Tags_Container.setVisibility(View.VISIBLE);
        hideLoadingDialog();
        emptyTagLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyTagUi() {
        hideLoadingDialog();
        emptyTagLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void openChatRoom(ChatRoomItem item) {
        runOnUiThread(() -> {
            if (item != null) {
                item.dynamic_status = true;
                item.selectedTags = selectedList;
                item.tag_operator = operator;
                item.total_participants = userList.size() + 1;
                Navigator.openConversation(this, item);
            }
        });
    }

    @Override
    public void showSearchTag(List<Tags> tagList) {
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    private void setupSegmentedControl() {

    }

    /**
     * Maps 0, 1 and 2 to names; any other index leaves the name empty. Only index 0 checks its
     * fragment's tags and shows the empty state when there are none, e.g. index 1 maps to
     * "Location" and just hides the empty layout.
     */
    private void swapTabs(int index) {
        String tabName = "";
        switch (index) {
            case 0:
                tabName = "Identity";
                break;
            case 1:
                tabName = "Location";
                break;
            case 2:
                tabName = "Behavior";
                break;
        }
        if (tabName.equals("Identity")) {
            List<Tags> data = fragmentTags[0].getTags();
            if (data == null || data.size() == 0) {
                showEmptyTagUi();
            }
        } else {
            showSearchTag(null);
        }
    }

    private void setIconClickChat(boolean state) {
        // Clears the tint first so the close icon is drawn untinted; the closed state tints again
        // only with a non-blank branding color.
        imgChat.setColorFilter(null);
        if (state) {
            imgChat.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
        } else {
            if (brandingColor != null && !TextUtils.isEmpty(brandingColor.trim())) {
                imgChat.setColorFilter(Color.parseColor(brandingColor));
            }
            imgChat.setImageResource(R.drawable.icn_tags_chat_composeoptions);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns the tag container's view id, not a layout resource.
     */
    @Override
    public int getLayoutId() {
        return R.id.fl_Tags_Container;
    }

    @Override
    public void onTagClick(Tags tags) {
        TagsFragment tagsFragment = getFragment(selectedTab);
        Navigator.openTagDetails(this, tags, tags.type.equals("tag") ? tagsFragment.getTags() : null, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view.clearFocus();
                    UIUtils.hideSoftKeyboard(this);
                    txtAddTag.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        onClickMessage();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_TAG) {
            Parcelable listParcel = data.getParcelableExtra("SelectingTagsActivity.TAGS");
            List<Tags> tagsList = (List<Tags>) Parcels.unwrap(listParcel);
            this.selectedList = tagsList;
            String name = null;
            if (tagsList.size() == 1) {
                name = tagsList.get(0).title;
            }
            this.userList = UserChatResultList.getInstance().getData();
            Bundle bundle = data.getExtras();
            // Ids and operator are read only when both keys are present; otherwise the values from
            // an earlier selection are kept.
            if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")
                    && bundle.containsKey("SelectingTagsActivity.FILTER")) {
                selectedTagIds = new ArrayList<>();
                operator = bundle.getString("SelectingTagsActivity.FILTER");
                selectedTagIds = (ArrayList) bundle.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
            }
            if (mode.equals(RoomMode.BROADCAST.getValue())) {
                tagsPresenter.checkExistRoomWith(userList, "broadcast", name == null ? "Broadcast" : name, selectedTagIds, operator);
            } else if (mode.equals(RoomMode.BCC.getValue())) {
                tagsPresenter.checkExistRoomWith(userList, mode, name == null ? "BBC:Group(" + (userList.size() + 1) + ")" : name, selectedTagIds, operator);
            } else if (mode.equals(RoomMode.GROUP.getValue())) {
                tagsPresenter.checkExistRoomWith(userList, "smart", name == null ? "Group(" + (userList.size() + 1) + ")" : name, selectedTagIds, operator);
            }
        }
    }

    @OnClick(R.id.layout_header_tag_have_btn_back)
    public void onCancelClick() {
        onBackPressed();
    }

    @Override
    public void updateWL() {
        tagsPresenter.getBrandingColor();
    }

    @Override
    public void setBrandingColor(String brandingColor) {
        this.brandingColor = brandingColor;
        imgChat.setColorFilter(Color.parseColor(brandingColor));
        imgBorderBroadcast.setColorFilter(Color.parseColor(brandingColor), PorterDuff.Mode.SRC_ATOP);
        imgBorderGroup.setColorFilter(Color.parseColor(brandingColor), PorterDuff.Mode.SRC_ATOP);
        imgAdd.setColorFilter(Color.parseColor(brandingColor));
        imgAdd.setVisibility(View.GONE);
        txtEdit.setTextColor(Color.parseColor(brandingColor));
        txtCancel.setTextColor(Color.parseColor(brandingColor));
        txtEdit1.setTextColor(Color.parseColor(brandingColor));
        txtEdit.setVisibility(View.GONE);
        txtEdit1.setVisibility(View.GONE);
    }

    @Override
    public void initTagsTab(List<Tags> allTags, List<Tags> privateTags, List<Tags> locationTags, List<Tags> behaviorTags) {
        if (fragmentTags == null || fragmentTags.length < 3 || fragmentHelper == null) {
            hideLoadingDialog();
            return;
        }
        fragmentTags[0].setTags(locationTags);
        fragmentTags[1].setTags(privateTags);
        fragmentTags[2].setTags(behaviorTags);
        swapTabs(fragmentHelper.getPageIndex());
        hideLoadingDialog();
    }

    @Override
    public NewBaseFragment[] initFragment() {
        // One fragment per filter tab. If this runs before any tabs are shown, tabCount is 0 and
        // the array is empty.
        // Filled before it is published: this runs on the icon download's thread while the tags
        // may arrive on the main thread.
        TagsFragment[] fragments = new TagsFragment[tabCount];
        // Each fragment reports tag clicks to this activity, which handles them in onTagClick.
        for (int i = 0; i < tabCount; i++) {
            fragments[i] = TagsFragment.newInstance(this.getApplicationContext(), null);
            fragments[i].setListener(this);
        }
        fragmentTags = fragments;
        return fragmentTags;
    }

    @Override
    public FragmentManager setFragmentManager() {
        return getSupportFragmentManager();
    }

    @OnClick(2131362781)
    public void onClickFab() {
    }
}
