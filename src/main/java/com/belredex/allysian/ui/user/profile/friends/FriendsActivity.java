/*
 * Hosts the friends screen: a three-tab pager for friends, pending and blocked that cannot be
 * swiped and is switched only by a segmented radio control. A collapsible search field forwards
 * its text to whichever tab fragment is current. The starting tab comes from an intent extra, and
 * checking the matching radio button triggers the segmented listener that moves the pager.
 * Returning from the add-friend picker forces the Friends tab and refreshes it.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.profile.communicator.FragmentSearchCommunicator;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.help.BundleHelp;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class FriendsActivity extends BaseActivity implements FriendsPresenter.View {



    /**
     * Intent extra holding the tab index to open, one of the TAB_POSITION_ values; when it is
     * absent, the Friends tab opens.
     */
    public final static String EXTRA_STARTING_TAB = "starting_tab";
    public static final int REQUEST_CODE_FRIENDS = 23498;
    public static final int TAB_POSITION_FRIEND = 0;
    public static final int TAB_POSITION_PENDING = 1;
    public static final int TAB_POSITION_BLOCKED = 2;

    @BindView(R.id.viewPager)
    DisableSwipeViewPager viewPager;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.txtTitleFriends)
    TextView txtTitleFriends;

    @BindView(R.id.txtSuccess)
    TextView txtSuccess;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.imgAddFriend)
    ImageView imgAddFriend;

    @BindView(R.id.lnContent)
    LinearLayout lnContent;

    @BindView(R.id.headerAllFriends)
    FrameLayout headerAllFriends;

    FriendsPresenter presenter;

    private FriendsFragmentAdapter pagerAdapter;
    /**
     * Index of the selected tab, kept in step with the adapter and the pager on every tab change.
     */
    private int position = 0;

    @BindView(R.id.segmentedTabsFriends)
    SegmentedGroup segmentedTabsFriends;

    @BindView(R.id.rbFriends)
    RadioButton rbFriends;

    @BindView(R.id.rbPending)
    RadioButton rbPending;

    @BindView(R.id.rbBlocked)
    RadioButton rbBlocked;

    private FragmentSearchCommunicator communicator;

    @OnClick(R.id.ivBackArrow)
    void onBackClick() {
        onBackPressed();
    }



    /**
     * Builds the launch intent carrying the starting tab; start launches it directly.
     */
    public static Intent calling(Context context, int startingTab) {
        Intent intent = new Intent(context, FriendsActivity.class);
        intent.putExtra(EXTRA_STARTING_TAB, startingTab);
        return intent;
    }

    public static void start(Context context, int startingTab) {
        context.startActivity(calling(context, startingTab));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_list);

        // Paging is disabled so tabs change only through the segmented control, which also resets
        // the search.
        viewPager.setPagingEnabled(false);
        pagerAdapter = new FriendsFragmentAdapter(getSupportFragmentManager(), FriendsFragmentAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoResizing(true);
        setupSegmentedControl();
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                // Each query goes only to the current tab's fragment, so only the visible tab is
                // filtered.
                pagerAdapter.getCurrentFragment().searchText(text);
            }
        });
        // Done and Next just hide the keyboard; false is returned in every case so the default
        // editor action still runs.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_NEXT:
                    UIUtils.hideSoftKeyboard(this);
                    return false;

                default:
                    return false;
            }
        });
        // Checking a radio button fires the segmented listener, which sets position and moves the
        // pager; a value outside 0 to 2 checks no button.
        position = BundleHelp.getInt(getIntent().getExtras(), EXTRA_STARTING_TAB, Integer.valueOf(TAB_POSITION_FRIEND));
        if (position == TAB_POSITION_FRIEND) {
            rbFriends.setChecked(true);
        } else if (position == TAB_POSITION_PENDING) {
            rbPending.setChecked(true);
        } else if (position == TAB_POSITION_BLOCKED) {
            rbBlocked.setChecked(true);
        }


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code used when returning from the existing-user picker
        if (requestCode == 16) {
            position = TAB_POSITION_FRIEND;
            // The adapter and the pager are both moved to the Friends tab before its fragment is
            // refreshed. Checking rbFriends also runs the segmented listener, which closes the
            // search field.
            pagerAdapter.setCurrentPosition(position);
            viewPager.setCurrentItem(position);
            rbFriends.setChecked(true);
            pagerAdapter.getCurrentFragment().onRefresh();
        }
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the collapsed search row for the edit row, then focuses the field and opens the
        // keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clears the query before collapsing the field, so no text stays in the hidden search box.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
    }

    private void setupSegmentedControl() {
        // Every tab change first cancels the search, then updates position, the adapter's current
        // position and the pager item together; checked ids other than the three buttons are
        // ignored.
        segmentedTabsFriends.setOnCheckedChangeListener((group, checkedId) -> {
            onClickCancel();
            switch (checkedId) {
                case R.id.rbFriends:
                    position = TAB_POSITION_FRIEND;
                    pagerAdapter.setCurrentPosition(position);
                    viewPager.setCurrentItem(position);
                    break;
                case R.id.rbPending:
                    position = TAB_POSITION_PENDING;
                    pagerAdapter.setCurrentPosition(position);
                    viewPager.setCurrentItem(position);
                    break;
                case R.id.rbBlocked:
                    position = TAB_POSITION_BLOCKED;
                    pagerAdapter.setCurrentPosition(position);
                    viewPager.setCurrentItem(position);
                    break;
            }
        });
    }

    @OnClick(R.id.imgAddFriend)
    public void onClickAddFriend() {
        // Opens the existing-user picker with an empty preselection and the "api_friend_request"
        // tag.
        Navigator.openExistingUser(this, new ArrayList<>(), "api_friend_request");
    }

}
