/*
 * Shows a paged list of users who carry a set of tags, with a search box that switches the same
 * list to server-side search results. The activity reads the tag ids, operator and non-friend flag
 * from its intent, binds itself to the presenter and asks for page 1. The presenter calls back
 * into updateParticipantList, which replaces the list on page 1 and appends on later pages.
 * currentPage and isSearch are shared between the request paths and that callback, so the page
 * number is settled before the presenter is called. Tapping a row's chat icon opens a one-to-one
 * chat, and tapping an avatar opens the user's profile.
 */
package com.belredex.allysian.ui.chat.compose.list_participant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ListParticipantOfTagActivity extends BaseActivity implements ListParticipantOfTagView{

    private static final String ARG_SELECTED_TAGS_ID = "selected_tags_id";
    private static final String ARG_SELECTED_OPERATOR = "operator";
    /**
     * Wraps participantAdapter and is the adapter set on the RecyclerView; the rows live in
     * participantAdapter, while onDataReady on this wrapper carries the paging state.
     */
    private EndlessRecyclerAdapterParticipant adapter;
    private ParticipantAdapter participantAdapter;
    /**
     * One-based page of the latest request. A value of 1 means the next delivered page replaces
     * the list, and any higher value means it is appended.
     */
    private int currentPage = 1;
    private static final String NON_FRIEND_RESTRICT = "non_friend_restrict";

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvParts)
    RecyclerView rvParts;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    private List<UserEntity> users;
    private List<Long> tags_id;
    private boolean isNonFriendRestrict;
    private String operator;
    /**
     * Copied from the last delivered page, not from the last request. onLoadMoreRequested reads it
     * to choose between plain paging and search paging.
     */
    private boolean isSearch = false;
    /**
     * Last non-empty search text, reused when a further page of search results is requested.
     */
    private String text_search = "";


    /**
     * Builds the intent that onCreate expects, since onCreate reads all three extras back. The tag
     * list is cast to Serializable, so it must be a serializable implementation such as ArrayList,
     * or the cast throws ClassCastException.
     */
    public static Intent getCallingIntent(
            Context context, List<Long> selectedTagsID, String operator, boolean isNonFriendRestrict) {
        Intent intent = new Intent(context, ListParticipantOfTagActivity.class);
        intent.putExtra(ARG_SELECTED_TAGS_ID, (Serializable) selectedTagsID);
        intent.putExtra(ARG_SELECTED_OPERATOR, operator);
        intent.putExtra(NON_FRIEND_RESTRICT, isNonFriendRestrict);
        return intent;
    }

    @Inject
    protected ListParticipantOfTagPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_participant);
        // Injection must come before presenter.bindView below, because the presenter field stays
        // null until then.
        SkylabApplication.getAppComponent().getParticipantTagComponent().inject(this);
        Bundle bundle = this.getIntent().getExtras();
        this.tags_id = (List<Long>) bundle.getSerializable(ARG_SELECTED_TAGS_ID);
        this.isNonFriendRestrict = bundle.getBoolean(NON_FRIEND_RESTRICT);
        this.operator = bundle.getString(ARG_SELECTED_OPERATOR);

        // The adapters are built here, before the first request, because updateParticipantList
        // writes into them.
        setupUI();
        // Binding first lets the presenter reach this view when it shows progress and delivers the
        // first page.
        presenter.bindView(this);
        presenter.getParticipantsOfTag(tags_id,operator,currentPage,isNonFriendRestrict);
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String textSearch) {
                // Null or empty text starts no request, so clearing the box, as onResume and
                // onClickCancel do, leaves the list as it is.
                if (textSearch == null || StringUtil.isEmptyString(textSearch)) return;
                if (presenter == null) return;
                // Drops the loading row so the old results cannot start a load-more while the
                // search runs. Resetting currentPage to 1 makes the delivered page replace the
                // list instead of being appended to it.
                adapter.onDataReady(false);
                currentPage = 1;
                presenter.searchParticipantsOfTag(tags_id, operator, currentPage,isNonFriendRestrict,textSearch);
                rvParts.scrollToPosition(0);
                text_search = textSearch;
            }
        });

        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // If the action is a keyboard done or next button
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // Returning false in both branches marks the action as not consumed, so the
                // editor's default handling still runs.
                UIUtils.hideSoftKeyboard(this);
                return false;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the watcher ignores empty text, this clears the box without sending a request.
        edtSearch.setText("");
    }

    //region INIT UI
    private void setupUI() {
        settingWhiteLabel();
        tvEdit.setVisibility(View.GONE);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvParts.setLayoutManager(layoutManager);
        WhiteLabelRepository repository = new WhiteLabelDataRepository(this);
        participantAdapter = new ParticipantAdapter(getLayoutInflater(), this,this,repository.callingFeatureAvailable());
        adapter = new EndlessRecyclerAdapterParticipant(this, participantAdapter,this);
        rvParts.setAdapter(adapter);
        UIUtils.hideSoftKeyboard(this);
    }

    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null){
            String color_main = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color_main != null){
                // Color.parseColor throws IllegalArgumentException if the stored value is not a
                // colour string it can parse.
                ivBackArrow.setColorFilter(Color.parseColor(color_main));
            }

        }
    }

    @Override
    public void showLoadingProgress() {
        // runOnUiThread lets the presenter call this from any thread, and post defers
        // setRefreshing until the layout has run its pending work. The null checks cover bindings
        // already cleared by unbind.
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void hideLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showParticipantListError(Throwable e) {
        if (currentPage > 1) {
            // The failed page is not counted, and the loading row is dropped, so a failing
            // network is not asked again at once; a reload of page 1 resumes paging.
            currentPage--;
            adapter.onDataReady(false);
        }
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if (chatRoomItem != null) {
            Navigator.openConversation(this, chatRoomItem);
        }
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChatIconClick(UserEntity item) {
        // Wraps the single user in a list; the presenter opens a chat with the first element.
        presenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(item));
    }

    @Override
    public void onRemoveParticipant(UserEntity item) {

    }

    @Override
    public void onClickAvatar(Context context, UserEntity item) {
        Navigator.openUserProfile(this, item.user_id);
    }

    //endregion


    @Override
    public void onLoadMoreRequested() {
        // Each branch increments currentPage before asking. For example, after page 1 has shown 10
        // users, this requests page 2, and updateParticipantList appends its users to the list.
        if (!isSearch){
            currentPage++;
            presenter.getParticipantsOfTag(tags_id,operator,currentPage,isNonFriendRestrict);
        }

        if (isSearch){
            currentPage++;
            presenter.searchParticipantsOfTag(tags_id,operator,currentPage,isNonFriendRestrict,text_search);
        }
    }

    @Override
    public void onLoadMore() {

    }


    @OnClick(R.id.ivBackArrow)
    public void onClickBack() {
        UIUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        //show keyboard
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // The watcher ignores the empty text set here, so the explicit request for page 1 below is
        // what brings back the unfiltered list. currentPage is reset to match, so that page
        // replaces the search results.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        currentPage = 1;
        presenter.getParticipantsOfTag(tags_id,operator,1,isNonFriendRestrict);
    }

    @Override
    protected void onDestroy() {
        // Unbinding stops the presenter from calling back into this finished activity. The null
        // field then makes the search watcher return early.
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void updateParticipantList(List<UserEntity> userList, boolean hasNext,boolean issSearch) {
        isSearch = issSearch;
        // Example: page 1 with 10 users sets the list, and page 2 with 10 more users is added to
        // that same list, giving 20. On page 1 the list object is the presenter's userList, so
        // later pages are appended to that object too.
        if (currentPage == 1) {
            users = userList;
            participantAdapter.setDataSource(users);
        } else {
            users.addAll(userList);
            participantAdapter.setDataSource(users);
        }
        // Passes on whether the server reported a next page. The false passed on errors and new
        // searches uses the same call to drop the loading row.
        adapter.onDataReady(hasNext);
    }
}
