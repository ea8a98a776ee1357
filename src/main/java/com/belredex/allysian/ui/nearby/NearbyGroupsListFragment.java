/*
 * Shows nearby groups in a swipe-to-refresh list with segmented ownership tabs, and hands the
 * searching to a presenter. onCreateView wires the adapter, tabs and refresh listener, then starts
 * a search; results come back through setSearchResults, addSearchResults, areMoreResultsAvailable
 * and the progress calls. A broadcast tab is added only when the logged-in user is an admin or
 * administers at least one group. While that tab is checked, results are kept only where the model
 * reports admin rights, and a row tap opens a group menu whose broadcast actions work on
 * selectedBroadcastGroup. selectedFilters holds the ownership set used by the list searches.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.chat_v3.CreateChatMessageActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.GroupMenuListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NearbyGroupsListFragment extends BaseFragment implements IFragmentAdapterMaintainer<NearbyGroupAdapter>, INearbySearchResultHolder<NearbyGroupAdapterModel>, INearbyInstancableFragment<NearbyGroupsListFragment>, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, INearbyListConnectionsPresenter.INearbySearchListener, GroupMenuListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbMine)
    RadioButton rbMine;
    /**
     * Not bound from the layout: it stays null until addSendBroadcastsTab inflates it, so every
     * broadcast check first tests it for null.
     */
    RadioButton rbBroadcast;

    @BindView(R.id.rvGroupsList)
    RecyclerView rvNearbyGroups;


    NearbyGroupAdapter groupAdapter;
    /**
     * Group chosen from the broadcast-tab menu, used by the broadcast actions. It is cleared in
     * the media flow's callback, or when a broadcast request returns to onActivityResult.
     */
    NearbyGroupAdapterModel selectedBroadcastGroup;
    /**
     * List handed to the adapter, replaced by setSearchResults and appended to by
     * addSearchResults; null until the first results arrive.
     */
    List<NearbyGroupAdapterModel> searchResults;



    private NearbyListConnectionsActivity activity;
    private INearbyListConnectionsPresenter presenter;

    private EndlessRecyclerViewAdapter groupsEndlessAdapter;

    private List<Ownership> selectedFilters;

    /**
     * Request code shared by both broadcast flows, media and message, so onActivityResult can tell
     * their return apart from other results.
     */
    private static int REQUEST_CODE_BROADCAST = 8395;

    /**
     * Posted through runOnUiThread in showProgress and hideProgress, so progress can be toggled
     * from any thread.
     */
    private Runnable startRefreshUI = new Runnable() {
        @Override
        public void run() {

            swipeRefreshLayout.setRefreshing(true);
        }
    };

    private Runnable stopRefreshUI = new Runnable() {
        @Override
        public void run() {

            swipeRefreshLayout.setRefreshing(false);
        }
    };

    public NearbyGroupsListFragment() {
    }

    /**
     * The no-argument constructor leaves activity and presenter null; onRefresh and
     * onLoadMoreRequested then return without searching.
     */
    public NearbyGroupsListFragment(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groups_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        groupAdapter = new NearbyGroupAdapter(getLayoutInflater());
        // What a row tap does depends on the tab: on the broadcast tab it opens the group menu for
        // that group, otherwise it opens the group's profile screen.
        groupAdapter.setOnItemClickListener(position -> {
            if (rbBroadcast != null && rbBroadcast.isChecked()) {
                selectedBroadcastGroup = getAdapter().getDataSource().get(position);
                // The three booleans computed here are: whether the owner's account id equals the
                // logged-in id; whether the model reports admin, the user is the owner, or the
                // user is a logged-in admin; and whether the album reports membership.
                DialogFactory.createGroupMenuDialog(
                        getContext(),
                        selectedBroadcastGroup.getAltazoData().getOwner().getAccountId().equals(UserDBEntity.loggedInId()),
                        selectedBroadcastGroup.isAdmin() || selectedBroadcastGroup.getAltazoData().getOwner().getAccountId().equals(UserDBEntity.loggedInId()) || UserDBEntity.loggedInAdmin(),
                        selectedBroadcastGroup.getAltazoData().isAlbumMember(),
                        DONT_FINISH_TASK_WITH_ACTIVITY,
                        true,
                        NearbyGroupsListFragment.this
                ).show();

            } else {
                final AlbumFullResponse model = searchResults.get(position).getAltazoData();
                startActivity(ProfileGroupsActivity.calling(activity, model.getAlbumId(), false));
            }
        });
        // The endless adapter wraps the group adapter and receives this fragment as its load-more
        // listener; it, not groupAdapter, is what the RecyclerView gets.
        groupsEndlessAdapter = new EndlessRecyclerViewAdapter(getContext(), groupAdapter, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvNearbyGroups.addItemDecoration(dividerItemDecoration);
        rvNearbyGroups.setAdapter(groupsEndlessAdapter);
        rvNearbyGroups.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Filled only when null, so filters chosen on a tab survive recreation of the view while
        // this fragment instance lives. The default of all three ownerships matches the All tab.
        if (selectedFilters == null) {
            selectedFilters = new ArrayList<Ownership>();
            selectedFilters.add(Ownership.PUBLIC);
            selectedFilters.add(Ownership.MINE);
            selectedFilters.add(Ownership.SHARED);
        }
        // Must run after the default filters exist, because it reads them to pick the tab that
        // starts checked.
        setupSegmentedControl();
        // The tab listener is attached after the initial tab is checked and never fires for it, so
        // this call is what loads the first list.
        onRefresh();
        // Offset 0 starts the group-admin paging from the first page.
        performCheckIfAdminOfAnything(0);
        return view;
    }

    @Override
    public NearbyGroupAdapter getAdapter() {
        return groupAdapter;
    }

    @Override
    public void setOnItemClicked(INearbyAdapterItemClickManager.OnItemClickListener onItemClickListener) {
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void performSearch(INearbyListConnectionsPresenter presenter, SearchParamters model) {
        onRefresh();
    }

    @Override
    public List<NearbyGroupAdapterModel> getSearchResults() {
        return searchResults;
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter == null) {
            return;
        }
        // Same search as onRefresh's non-broadcast branch, but with false as the last argument
        // where onRefresh passes true; this path never uses the all-groups search.
        presenter.searchForGroupsNearby(null, selectedFilters, activity.getSearchTags(), activity.getMyLocation(), 50000d, false);
    }

    @Override
    public void onRefresh() {

        if (presenter == null || groupsEndlessAdapter == null) {
            return;
        }
        // Puts the endless adapter in the same state that areMoreResultsAvailable(false) does,
        // before the new search starts.
        groupsEndlessAdapter.onDataReady(false);
        // The all-groups search is used only when the broadcast tab is checked and the logged-in
        // user is an admin; everyone else gets the nearby search with the current filters.
        if (rbBroadcast != null && rbBroadcast.isChecked() && UserDBEntity.loggedInAdmin()) {
            presenter.searchForGroupsNearbyAndAllGroup(selectedFilters, activity.getSearchTags(), activity.getMyLocation(), 50000d, true);
        } else {
            presenter.searchForGroupsNearby(null, selectedFilters, activity.getSearchTags(), activity.getMyLocation(), 50000d, true);
        }
    }

    @Override
    public void showProgress() {
        activity.runOnUiThread(startRefreshUI);
    }

    @Override
    public void hideProgress() {
        activity.runOnUiThread(stopRefreshUI);
    }

    @Override
    public void setSearchResults(List<NearbyGroupAdapterModel> searchResults) {
        // Nulling first makes addSearchResults build a fresh LinkedList, so this call replaces the
        // results rather than appending to them.
        this.searchResults = null;
        addSearchResults(searchResults);
    }

    @Override
    public void addSearchResults(List<NearbyGroupAdapterModel> searchResults) {
        if (this.searchResults == null) {
            this.searchResults = new LinkedList<>();
        }
        // A null batch adds nothing but still pushes the current list to the adapter and refreshes
        // it.
        if (searchResults != null) {
            // On the broadcast tab, entries whose model is not admin are removed from the incoming
            // list itself before it is appended; with three results of which one is admin, only
            // that one is kept. A logged-in admin keeps them all, since the model's isAdmin is
            // then true.
            if (rbBroadcast != null && rbBroadcast.isChecked()) {
                Iterator<NearbyGroupAdapterModel> it = searchResults.iterator();
                while (it.hasNext()) {
                    final NearbyGroupAdapterModel model = it.next();
                    if (!model.isAdmin()) {
                        it.remove();
                    }
                }
            }
            this.searchResults.addAll(searchResults);
        }
        // Notifies through the wrapping endless adapter, which is the adapter attached to the
        // RecyclerView.
        groupAdapter.setDataSource(this.searchResults);
        groupsEndlessAdapter.notifyDataSetChanged();
    }

    @Override
    public void areMoreResultsAvailable(boolean val) {
        // Forwards the flag to the endless adapter; onRefresh makes the same call with false
        // before each search.
        groupsEndlessAdapter.onDataReady(val);
    }

    public static NearbyGroupsListFragment newInstance(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter, INearbyInstancableFragment.InstantiationParameters params) {
        // Built through the two-argument constructor so that the activity and presenter are set.
        final NearbyGroupsListFragment fragmentInstance = new NearbyGroupsListFragment(activity, presenter);
        return fragmentInstance;
    }

    @Override
    public void showView() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    public static final int DONT_FINISH_TASK_WITH_ACTIVITY = 0;

    @Override
    public void onClickEvents() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both broadcast flows return here, and either way the selected group is dropped so the
        // next menu starts from a fresh choice.
        if (requestCode == REQUEST_CODE_BROADCAST) {
            selectedBroadcastGroup = null;
        }
    }

    private void setupSegmentedControl() {


        // Tints the tabs with the white-label main colour only when one is set and not empty;
        // otherwise the control keeps its default tint.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            String colorTheme = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();

            if (colorTheme != null && !colorTheme.isEmpty())
                segmentedTabs.setTintColor(Color.parseColor(colorTheme));
        }

        // Picks the starting tab before the listener exists, so this setChecked starts no search.
        // MINE and SHARED without PUBLIC check rbMine, and any other set checks neither tab.
        if (selectedFilters.contains(Ownership.PUBLIC) && selectedFilters.contains(Ownership.MINE) && selectedFilters.contains(Ownership.SHARED)) {
            rbAll.setChecked(true);
        } else if (selectedFilters.contains(Ownership.MINE) && selectedFilters.contains(Ownership.SHARED)) {
            rbMine.setChecked(true);
        }
        // Each tab change clears the shown list, builds a new filter list and refreshes. rbAll
        // falls through to give PUBLIC, MINE and SHARED; rbMine gives MINE and SHARED; rbBroadcast
        // adds PUBLIC only for a logged-in admin. An unknown id leaves the list empty.
        segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
            getAdapter().setDataSource(new ArrayList<>());
            final List<Ownership> ownerships = new ArrayList<>();
            switch (checkedId) {
                case R.id.rbAll:
                    ownerships.add(Ownership.PUBLIC);
                    // falls through
                case R.id.rbMine:
                    ownerships.add(Ownership.MINE);
                    ownerships.add(Ownership.SHARED);
                    break;
                case R.id.rbBroadcast:
                    if (UserDBEntity.loggedInAdmin()) {
                        ownerships.add(Ownership.PUBLIC);
                    }
                    ownerships.add(Ownership.MINE);
                    ownerships.add(Ownership.SHARED);
                    break;
            }
            onFilterSelected(ownerships);
        });
    }

    private void onFilterSelected(List<Ownership> ownerships) {
        // The list is kept by reference; onRefresh and later load-more requests read it.
        selectedFilters = ownerships;

        onRefresh();
    }

    @Override
    public void broadcastMedia() {
        if (selectedBroadcastGroup == null) {
            return;
        }
        // Resolves the broadcast chat for the selected group, then opens the post composer with a
        // new cache file URI as its output. The group is cleared in the callback whether or not
        // this succeeded.
        ChatManagerV3.getInstance()
                .performCreateOrGetGroupBroadcastChatAlbum(getContext(), selectedBroadcastGroup.getAltazoData(), (success, broadcastChatAlbum, response) -> {
                    if (success) {
                        FileCache cache = new FileCache(getContext());
                        // The file is named with the current time in milliseconds and placed in
                        // the cache directory.
                        File mediaFile = new File(cache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis());

                        Uri outputFileUri = Uri.fromFile(mediaFile);
                        IntentHelp
                                .build(this, CreatePostActivity.class)
                                .setExtras(BundleHelp.build()
                                        .putParcelable("output", outputFileUri)
                                        .putString("extra_post_type", "chat_post_type")
                                        .putParcelable("extra_chat_album_response", response)
                                        .getBundle())
                                .startActivityForResult(REQUEST_CODE_BROADCAST);
                    } else {
                        ToastHelp.textError("Error creating or getting broadcast chat for group.");
                    }
                    selectedBroadcastGroup = null;
                });

    }

    @Override
    public void broadcastMessage() {
        if (selectedBroadcastGroup == null) {
            return;
        }
        // Unlike broadcastMedia, this does not clear the selection here; onActivityResult clears
        // it when this request code returns.
        CreateChatMessageActivity.start(getContext(), selectedBroadcastGroup.getAltazoData(), REQUEST_CODE_BROADCAST);
    }

    @Override
    public void editGroup() {
        // no-op
    }

    @Override
    public void leaveGroup() {
        // no-op
    }

    @Override
    public void shareGroup() {
        // no-op
    }

    @Override
    public void reportGroup() {
        // no-op
    }

    @Override
    public void flagGroup() {
        // no-op
    }

    /**
     * A logged-in admin gets the tab at once. Otherwise pages of 20 MINE and SHARED GROUP
     * collections are fetched from the given offset until a row reports album admin rights. With
     * no admin row and more results, the next call starts at offset plus the page's count, so a
     * first page of 20 leads to offset 20. Statuses other than Valid end the check without a tab.
     */
    private void performCheckIfAdminOfAnything(int offset) {
        if (UserDBEntity.loggedInAdmin()) {
            addSendBroadcastsTab();
        } else {
            List<Ownership> ownerships = new ArrayList<>();
            ownerships.add(Ownership.MINE);
            ownerships.add(Ownership.SHARED);
            AltazoApiHelper
                    .set(getContext(), "group_admin_search")
                    .accountId(UserDBEntity.loggedInId())
                    .albumApi()
                    .performSearchCollections(
                            null,
                            null,
                            null,
                            null,
                            ownerships,
                            Collections.singletonList("GROUP"),
                            null,
                            null,
                            null,
                            null,
                            offset,
                            20,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            1,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            (status, data, exception, extra) -> {
                                switch (status) {
                                    case Valid:
                                        boolean isAdmin = false;
                                        for (AlbumFullResponse row : data.getItems()) {
                                            if (row.isAlbumAdmin()) {
                                                isAdmin = true;
                                                break;
                                            }
                                        }
                                        if (isAdmin) {
                                            addSendBroadcastsTab();
                                        } else {
                                            if (data.hasMoreResults()) {
                                                performCheckIfAdminOfAnything(offset + data.getCount());
                                            }
                                        }
                                        break;
                                }
                            });
        }
    }


    private void addSendBroadcastsTab() {
        // Inflated with an AppTheme wrapper and without attaching, then added by hand. Once it is
        // set, rbBroadcast enables the broadcast branches in click handling, refresh and result
        // filtering.
        rbBroadcast = (RadioButton) LayoutInflater
                .from(new ContextThemeWrapper(getContext(), R.style.AppTheme))
                .inflate(R.layout.item_group_send_broadcast_tab, segmentedTabs, false);
        segmentedTabs.addView(rbBroadcast);
        // Called after the add so the group redraws its segment backgrounds, including the new
        // one.
        segmentedTabs.updateBackground();
    }

    @Override
    public void searchComplete() {

    }
}
