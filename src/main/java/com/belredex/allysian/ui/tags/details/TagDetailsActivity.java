/*
 * Shows one tag's detail screen: its title, its user count, a searchable user list that loads more
 * rows on scroll, and actions to edit the tag, edit its contacts, or start a group or broadcast
 * chat for the tag. onCreate injects the presenter, binds this activity as its view, hands it the
 * launch Intent and then asks for users. The presenter answers through the View callbacks, such as
 * showTagsUi, showContentUsersUi and updateUsersCount. The presenter holds the current Tags
 * object, which several methods here read, and updateUsersCount writes its userCount. Screens
 * opened through Navigator return results that onActivityResult passes back to the presenter.
 */
package com.belredex.allysian.ui.tags.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as both the presenter's view and the adapter's contact listener, so a chat icon tapped in
 * a user row comes back here through onChatIconClick.
 */
public class TagDetailsActivity extends BaseActivity implements TagDetailsPresenter.View, TagsUserAdapter.ContactListener {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.txtCountUsers)
    TextView txtCountUsers;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnTags)
    LinearLayout lnTags;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.lnBottomBar)
    LinearLayout lnBottomBar;
    @BindView(R.id.txtEdit)
    TextView txtEdit;
    @BindView(R.id.txtChangeTitle)
    TextView txtChangeTitle;
    @BindView(R.id.ivBackArrow)
    ImageView ivBackArrow;
    /**
     * Filled by the tag-details component's inject call in onCreate; it is null before that call.
     */
    @Inject
    protected TagDetailsPresenter tagDetailsPresenter;

    private TagsUserAdapter tagsUserAdapter;
    private ChatRoomItem chatRoomItem;
    private Dialog loadingDialog;
    /**
     * Set to true when the contacts editor or the tag editor is launched from this screen.
     */
    private boolean isEdit = false;
    /**
     * Holds the room mode value chosen in the chat-type dialog, starting empty.
     */
    private String mode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_tag);
        // Injection has to come before any use of tagDetailsPresenter below, and after
        // setContentView so the layout exists.
        SkylabApplication.getAppComponent().getTagDetailsComponent().inject(this);

        loadingDialog = DialogFactory.createSimpleLoadingDialog(this);
        setupRecyclerView();
        // The view is bound before the Intent is passed in and users are requested, so the
        // presenter has a view to call back into.
        tagDetailsPresenter.bindView(this);
        tagDetailsPresenter.getIntentData(getIntent());
        tagDetailsPresenter.removeTagFromList();
        tagDetailsPresenter.callUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        // The presenter fetches the next batch of users each time the scroll listener reports
        // onLoadMore; when that fires is decided by EndlessRecyclerOnSrollListener.
        recyclerUsers.addOnScrollListener(new EndlessRecyclerOnSrollListener() {
            @Override
            public void onLoadMore() {
                tagDetailsPresenter.loadMoreUsers();
            }
        });
        tagsUserAdapter = new TagsUserAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(tagsUserAdapter);
    }

    public void eventKeyBoard() {
        lnContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Example: with a screen height of 2000 the threshold is 700; a root height of 2000
            // and a content height of 1100 give a gap of 900, so the bottom bar and fab are hidden
            // until the gap drops to 700 or less.
            int heightDiff = lnContent.getRootView().getHeight() - lnContent.getHeight();
            int contentViewTop = UIUtils.getScreenHeight(this) * 35 / 100;

            if (heightDiff > contentViewTop) {
                lnBottomBar.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
            } else {
                lnBottomBar.setVisibility(View.VISIBLE);
                fab.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showFab(boolean isShow) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        // Only tags whose type is "tag" can show the fab; every other type hides it whatever
        // isShow says.
        if (tagDetailsPresenter.getTags().type.equals("tag")) {
            fab.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // With isHideAudioPlayer set, the fab gets fixed right and top margins from dimens;
            // otherwise it is anchored bottom-right.
            if (isHideAudioPlayer) {
                layoutParams.setMargins(
                        0, 0,
                        (int) getResources().getDimension(R.dimen.fab_margin_right_audio_player),
                        (int) getResources().getDimension(R.dimen.fab_margin_top_audio_player));
                fab.setLayoutParams(layoutParams);
            } else {
                layoutParams.anchorGravity = Gravity.BOTTOM | Gravity.RIGHT;
                fab.setLayoutParams(layoutParams);
            }
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search row for the edit box, then focuses it so the soft keyboard opens on it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // The text already typed in edtSearch is left as it is; only the presenter gets an empty
        // query.
        tagDetailsPresenter.searchTabs("");

    }

    @OnClick(R.id.txtCountUsers)
    public void onBothMessageClick() {
        UserDBEntity userResult = UserDBEntity.get();

        // Only an admin user can start a chat from the count; for anyone else, or with no stored
        // user, the tap does nothing.
        if (userResult != null && userResult.isAdmin()) {
            String title = txtTitle.getText().toString();
            int total_user = tagDetailsPresenter.getTags().userCount;
            List<Long> selectedTag = new ArrayList<>();
            selectedTag.add(tagDetailsPresenter.getTags().tagId);

            // The limit is inclusive: with chat_max_participants at 50, a tag of 50 users gets the
            // chat-type chooser, while 51 gets the limit dialog.
            if (total_user <= whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
                DialogFactory.createDialogChatTypes(this, (dialog, which) -> {
                    // Choice 0 creates a group room, 1 a broadcast room, and 2 only closes the
                    // dialog.
                    switch (which) {
                        case 0:
                            mode = RoomMode.GROUP.getValue();
                            createRoomChat(title, total_user, mode);
                            break;
                        case 1:
                            mode = RoomMode.BROADCAST.getValue();
                            createRoomChat(title, total_user, mode);
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                }).show();
            } else {
                DialogFactory.showConfirmDialog(
                        this,
                        getString(R.string.toast_header_total_users),
                        getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value),
                        null).show();
            }
        }
    }

    private void createRoomChat(String title, int total_user, String mode) {
        List<Long> selectedTag = new ArrayList<>();
        selectedTag.add(tagDetailsPresenter.getTags().tagId);
        // Here too the count must not exceed the limit before an existing room is looked up.
        // The lookup passes this tag's id with the "OR" operator.
        if (total_user <= whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
            // Sends the adapter's current list as the users, with the chosen mode, the title shown
            // on screen and a one-element list holding this tag's id.
            tagDetailsPresenter.checkExistRoomWith(
                    tagsUserAdapter.getDataSource(),
                    mode,
                    title,
                    selectedTag,
                    "OR");
        } else {

            DialogFactory.showConfirmDialog(
                    this,
                    getString(R.string.toast_header_total_users),
                    getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value),
                    null).show();
        }
    }


    @OnClick(R.id.ivBackArrow)
    public void onClickBackArrow() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Toggles the back arrow, fab and edit button together; showContentEditTagNameUi turns them
     * back on.
     */
    private void setEnable(boolean onSetEnable) {
        ivBackArrow.setEnabled(onSetEnable);
        fab.setEnabled(onSetEnable);
        txtEdit.setEnabled(onSetEnable);
    }

    @OnClick(R.id.fab)
    public void onClickFab() {
        isEdit = true;
        // Hands the contacts editor the presenter's current tag and user list.
        Navigator.openEditContacts(this, tagDetailsPresenter.getTags(), tagDetailsPresenter.getUsers());
    }

    @OnClick({R.id.txtEdit, R.id.lnTags})
    public void onClickEdit() {
        Tags tags = tagDetailsPresenter.getTags();
        // A null tag, or a type other than "tag", makes both the edit button and the tag row do
        // nothing.
        if (tags != null && tags.type.equals("tag")) {
            isEdit = true;
            Navigator.openEditTags(
                    this,
                    tagDetailsPresenter.getUsers(),
                    tagDetailsPresenter.getTags(),
                    tagDetailsPresenter.getListTag());
        }
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        // Runs on every text change, so each keystroke issues a new search.
        tagDetailsPresenter.searchTabs(text);
    }

    @Override
    public void showContentUsersUi(List<UserEntity> users) {
        pgUser.setVisibility(View.GONE);
        tagsUserAdapter.setDataSource(users);
    }

    @Override
    public void updateUsersCount(int userCount) {
        // Stores the count on the presenter's tag as well, so later limit checks and
        // openChatRoom's participant total use the new value.
        tagDetailsPresenter.getTags().userCount = userCount;
        txtCountUsers.setText(String.valueOf(userCount));
        txtCount.setText(String.valueOf(userCount));
    }

    @Override
    public void showContentEditTagNameUi() {
        setEnable(true);
        super.onBackPressed();
    }

    @Override
    public void showLoadingUserUi() {
        pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUsersUi(Throwable error) {
        // Guarded, since pgUser can be null here, for instance after the bindings have been
        // cleared.
        if (pgUser != null) {
            pgUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTagsUi(Tags tags) {
        // Background picked from the category title "Private"; settingWhiteLabel below may replace
        // it.
        lnTags.setBackgroundResource(
                tags.tag_category != null && tags.tag_category.title != null && tags.tag_category.title.equals("Private")
                        ? R.drawable.bg_pink_radius
                        : R.drawable.bg_green_radius
        );
        txtTitle.setText(tags.title);
        txtCount.setText(String.valueOf(tags.userCount));
        txtCountUsers.setText(String.valueOf(tags.userCount));
        // Types "tag" and "Private" get the private-tags heading; every other type gets the
        // smart-tags heading.
        txtChangeTitle.setText((!tags.type.equals("tag") && !tags.type.equals("Private"))
                ? R.string.title_smart_tags
                : R.string.title_private_tags);
        settingWhiteLabel(tags);

        showFab(true);
        // The edit button follows the same rule as the fab: visible only for type "tag".
        txtEdit.setVisibility(
                tags.type.equals("tag")
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    private void settingWhiteLabel(Tags tags) {
        // Reads a static presenter kept on WhiteLabelSettingActivity; when it is null the fixed
        // drawables below are used instead.
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            String privateHexColor = whiteLabelSettingPresenter.privateTagsSelectedColor();
            String smartHexColor = whiteLabelSettingPresenter.smartTagsSelectedColor();

            // When either color is null, lnTags keeps whatever background it already had.
            if (lnTags != null && privateHexColor != null && smartHexColor != null) {
                if (tags != null) {

                    // Types "tag" and "Private" use the private color; every other type uses the
                    // smart color.
                    Drawable background = UIUtils.getShapeDrawableColor(getContext(), (tags.type.equals("tag") || tags.type.equals("Private")) ? privateHexColor : smartHexColor);
                    lnTags.setBackground(background);
                } else {

                    Drawable background = UIUtils.getShapeDrawableColor(getContext(), privateHexColor);
                    lnTags.setBackground(background);
                }
            }
        } else {
            // Pink is used for "tag" and "Private" types, green for the rest.
            if (tags != null) {
                lnTags.setBackgroundResource(
                        (tags.type.equals("tag") || tags.type.equals("Private"))
                                ? R.drawable.bg_pink_radius
                                : R.drawable.bg_green_radius);

            } else {
                lnTags.setBackgroundResource(
                        R.drawable.bg_pink_radius);
            }
        }
    }

    @Override
    public void showDataIntentEditTagUi(List<UserEntity> users, String calledFrom) {
        // A null or empty calledFrom leaves the current title in place.
        if (!TextUtils.isEmpty(calledFrom)) {
            txtTitle.setText(calledFrom);
        }
        // Passing null selects the private color, or the pink drawable when there is no
        // white-label presenter.
        settingWhiteLabel(null);
        tagsUserAdapter.setDataSource(users);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if (chatRoomItem != null) {
            List<Tags> listTag = new ArrayList<>();
            listTag.add(tagDetailsPresenter.getTags());

            // Marks the room as dynamic, tied to this single tag with the "OR" operator, before
            // the conversation opens.
            chatRoomItem.dynamic_status = true;
            chatRoomItem.selectedTags = listTag;
            chatRoomItem.tag_operator = "OR";
            // One more than the tag's user count: a tag of 24 users gives 25 participants.
            chatRoomItem.total_participants = tagDetailsPresenter.getTags().userCount + 1;

            Navigator.openConversation(this, chatRoomItem);
        }
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        // Shown through runOnUiThread so the presenter may call this from any thread.
        runOnUiThread(loadingDialog::show);
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(() -> {
            // Dismisses only when the dialog exists and is showing, so extra hide calls do
            // nothing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showDoneAddTag() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 11, 12 or 17 reloads the presenter from the returned
        // Intent; all other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11 || requestCode == 12
                    || requestCode == 17) {
                tagDetailsPresenter.getIntentData(data);
            }
        }
    }

    @Override
    public void onChatIconClick(UserEntity user) {
        tagDetailsPresenter.openOneToOneChat(user);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
