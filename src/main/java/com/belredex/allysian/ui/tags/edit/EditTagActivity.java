/*
 * Lets the user rename a tag and change its members, then hands the result to Navigator. onCreate
 * binds an EditTagPresenter, asks it for the intent data and takes a snapshot of the selected
 * members; the presenter reaches the screen through the View callbacks, such as
 * showDataIntentDataUi, showContentUsersUi and the loading and done callbacks. The title switches
 * between a label row (lnEditTags) and an edit field (txtEditTag), and the search switches between
 * lnSearch and lnEdiText. onClickDone checks the name and then sends a member update, a rename or
 * both, holding the rename in titlePending until showDoneEditTag runs.
 */
package com.belredex.allysian.ui.tags.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's View and the adapter's Listener, so row taps in the list reach
 * onUserClick.
 */
public class EditTagActivity extends BaseActivity implements EditTagPresenter.View, EditTagsAdapter.Listener {

    private EditTagsAdapter editTagsAdapter;

    @BindView(R.id.recyclerUsers) RecyclerView recyclerUsers;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.txtCount) TextView txtCount;
    @BindView(R.id.pgUser) ProgressBar pgUser;
    @BindView(R.id.viewMain) FrameLayout viewMain;
    @BindView(R.id.edtSearch) ClearableEditText edtSearch;
    @BindView(R.id.lnSearch) LinearLayout lnSearch;
    @BindView(R.id.lnEdiText) LinearLayout lnEdiText;
    @BindView(R.id.lnEditTags) LinearLayout lnEditTags;
    @BindView(R.id.txtEditTag) AppCompatEditText txtEditTag;
    @BindView(R.id.txtSearch) AppCompatTextView txtSearch;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.lnContent) LinearLayout lnContent;
    @BindView(R.id.lnBottomBar) View lnBottomBar;

    /**
     * Number of selected users when the screen opened. onClickDone sends a member update when the
     * current selection differs from the one at opening.
     */
    private int countPast;

    /**
     * Copy of the members selected at opening, used in onClickDone to catch a swap that keeps the
     * count, for example {A,B} becoming {A,C}.
     */
    private List<UserEntity> usersPast;

    /**
     * A new name that waits for the member update; showDoneEditTag sends it, so the screen closes
     * once, after both requests.
     */
    private String titlePending;

    private EditTagPresenter editTagPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);

        setupRecyclerView();
        eventKeyBoard();

        editTagPresenter = new EditTagPresenter();
        // Binding comes before every other presenter call in this method.
        editTagPresenter.bindView(this);

        editTagPresenter.getIntentData();

        txtEditTag.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // The event may be null for IME actions, so it is checked before use, and only
            // ACTION_DOWN counts so the key's up event does not handle Enter a second time.
            boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || isEnter) {

                String editTagText = txtEditTag.getText().toString().trim();

                // Name is not empty and not used by another tag.
                if (!TextUtils.isEmpty(editTagText) && editTagPresenter.getTagsListSearch(editTagText).size() == 0) {
                    handled = true;
                    // Only the label changes here; nothing is sent until onClickDone.
                    txtTitle.setText(editTagText);
                    lnEditTags.setVisibility(View.VISIBLE);
                    txtEditTag.setVisibility(View.GONE);
                    txtEditTag.requestFocus();
                    UIUtils.hideSoftKeyboard(EditTagActivity.this);

                }
                // If not, tag already exists, show error.
                else if (editTagPresenter.getTagsListSearch(editTagText).size() > 0) {

                    handled = true;
                    txtEditTag.setError(getString(R.string.add_new_tag_name_already_exists));
                }
                // Empty name.
                else {
                    handled = true;
                    txtEditTag.setError(getString(R.string.add_new_tag_empty_name));
                }
            }
            // Stays false for other actions, so the field keeps its default handling.
            return handled;
        });

        // Taken after getIntentData; onClickDone compares the current selection against this count
        // and usersPast.
        countPast = editTagPresenter.getUserListSelected(editTagPresenter.getUserList()).size();
        usersPast = new ArrayList<>(editTagPresenter.getUserListSelected(editTagPresenter.getUserList()));
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);

        editTagsAdapter = new EditTagsAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(editTagsAdapter);
    }

    private void eventKeyBoard() {

        lnContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Height the root view has beyond the content, used to detect the soft keyboard.
            int heightDiff = lnContent.getRootView().getHeight() - lnContent.getHeight();
            // Threshold is 35% of the screen; on a 2000 px screen it is 700, so a keyboard that
            // takes 800 px hides the bottom bar and the fab.
            int contentViewTop = UIUtils.getScreenHeight(EditTagActivity.this) * 35 / 100;

            // Show/Hide Floating Buttons
            if (heightDiff > contentViewTop) {
                lnBottomBar.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
            } else {
                lnBottomBar.setVisibility(View.VISIBLE);
                fab.setVisibility(View.VISIBLE);
            }

        });
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // An empty query resets the search filter when the search field closes.
        editTagPresenter.searchTabs("");
    }

    @OnClick(R.id.lnEditTags)
    public void onClickLnEditTag() {
        lnEditTags.setVisibility(View.GONE);
        txtEditTag.setVisibility(View.VISIBLE);
        txtEditTag.requestFocus();
        UIUtils.showSoftKeyboard(this, txtEditTag);
    }

    @OnTextChanged(R.id.edtSearch)
    public void onTextChanged(CharSequence text)  {
        // Each keystroke filters the list again.
        editTagPresenter.searchTabs(text);
    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        lnEditTags.setVisibility(View.VISIBLE);
        txtEditTag.setVisibility(View.GONE);
        String editTagText = txtEditTag.getText().toString().trim();
        List<UserEntity> usersSelected = editTagPresenter.getUserListSelected(editTagPresenter.getUserList());
        // With {A,B} at opening, {A,B} means no change, {A,C} means a change even though the count
        // is still 2, and {A} means a change because the count differs.
        boolean usersChanged = countPast != usersSelected.size() || !usersSelected.containsAll(usersPast);
        // Cleared on each press, so a name held from an earlier press is never sent with this one.
        titlePending = null;

        // Name is not empty and not used by another tag.
        if (!TextUtils.isEmpty(editTagText) && editTagPresenter.getTagsListSearch(editTagText).size() == 0) {
            txtTitle.setText(editTagText);
            // Compares against the tag's stored title; an unchanged name needs no rename request.
            if (!editTagPresenter.getTags().title.equals(editTagText)) {
                // The member update names the tag by its old title, so it goes first.
                if (usersChanged) {
                    titlePending = editTagText;
                } else {
                    editTagPresenter.callEditTagName(editTagText);
                }
            }else if (!usersChanged) {
                // Nothing to send, so the result screen opens at once.
                showDoneEditTag();
            }

        }
        // If not, tag already exists, show error.
        else if (editTagPresenter.getTagsListSearch(editTagText).size() > 0) {
            txtEditTag.setError(getString(R.string.add_new_tag_name_already_exists));
            // The editor opens again, and the return skips the member update, so an invalid name
            // sends nothing.
            errorEditTags();
            return;
        }
        // Empty name.
        else {
            txtEditTag.setError(getString(R.string.add_new_tag_empty_name));
            errorEditTags();
            return;
        }

        // This check runs only for a valid name. Members are sent when the selection differs from
        // the one at creation.
        if (usersChanged) {
            // Runs before the rename when titlePending is set; showDoneEditTag then sends the held
            // name.
            editTagPresenter.callEditTagUser();
        }
    }

    private void errorEditTags() {
        lnEditTags.setVisibility(View.GONE);
        txtEditTag.setVisibility(View.VISIBLE);
        txtEditTag.requestFocus();
        UIUtils.showSoftKeyboard(this, txtEditTag);
    }

    @Override
    public void onUserClick() {
        // The count label shows how many users are selected after each row tap.
        txtCount.setText(String.valueOf(editTagPresenter.getUserListSelected(editTagPresenter.getUserList()).size()));
    }

    @OnClick(R.id.txtEditTag)
    public void tapEditTag() {
        txtEditTag.setError(null);
    }

    @OnTextChanged(R.id.txtEditTag)
    public void changedTextEditTag(CharSequence text) {
        if (text.length() > 0) {
            txtEditTag.setError(null);
        }
    }

    @OnClick(R.id.fab)
    public void onClickFab() {
        Tags tags = editTagPresenter.getTags();
        // Opens the contact editor with the tag and the current selection; the chosen users come
        // back through onActivityResult.
        Navigator.openEditContacts(this, tags, editTagPresenter.getUserListSelected(editTagPresenter.getUserList()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 12 updates the users; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 12) {
            editTagPresenter.getIntentUsers(data);
        }
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userList) {
        editTagsAdapter.setDataSource(userList);
    }

    @Override
    public void showDataIntentDataUi(Tags tags) {
        // Falls back to the presenter's title when no tag is given, and fills both the label and
        // the edit field.
        String strTitle = "";
        if (tags != null) {
            strTitle = tags.title;
        }else {
            strTitle = editTagPresenter.getTitle();
        }

        txtTitle.setText(strTitle);
        txtEditTag.setText(strTitle);
    }

    @Override
    public void showLoadingEditTagName() {
        viewMain.setClickable(false);
        // Posted through runOnUiThread, so this callback also works when it is called off the main
        // thread.
        runOnUiThread(() -> pgUser.setVisibility(View.VISIBLE));
    }

    @Override
    public void showDoneEditTag() {
        // When a rename is held, this call sends it and returns without closing; the next call
        // reaches the code below and opens the result.
        if (titlePending != null) {
            String title = titlePending;
            titlePending = null;
            editTagPresenter.callEditTagName(title);
            return;
        }
        viewMain.setClickable(true);
        runOnUiThread(() -> pgUser.setVisibility(View.GONE));
        // Sends the label text, which onClickDone set to the checked name.
        Navigator.openResultUsersEditTags(this, editTagPresenter.getUserListSelected(editTagPresenter.getUserList()), txtTitle.getText().toString());
    }

    @Override
    public void hideLoadingEditTagName() {
        runOnUiThread(() -> {
            // Views are null once the bindings are cleared, and the posted runnable may run after
            // that.
            if (viewMain != null) {
                viewMain.setClickable(true);
            }

            if (pgUser != null) {
                pgUser.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only a press that starts outside the focused EditText closes it.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();

                    // The edit field folds back into its label, and the search field back into its
                    // search row, carrying the typed text over.
                    if (v == txtEditTag) {
                        lnEditTags.setVisibility(View.VISIBLE);
                        txtTitle.setText(txtEditTag.getText().toString());
                        txtEditTag.setVisibility(View.GONE);
                    }else if (v == edtSearch) {
                        lnSearch.setVisibility(View.VISIBLE);
                        txtSearch.setText(edtSearch.getText().toString());
                        lnEdiText.setVisibility(View.GONE);
                    }

                    UIUtils.hideSoftKeyboard(this);
                }
            }
        }
        // Always passed on, so the touch still reaches the view it landed on.
        return super.dispatchTouchEvent( event );
    }

    @Override
    public Context getContext() {
        return this;
    }
}
