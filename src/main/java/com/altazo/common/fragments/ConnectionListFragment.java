/*
 * Pages an account's connections from the connection API into a list whose rows show a check box.
 * The picks are kept in a map keyed by id, which survives paging, refreshes and state saving. A
 * refresh or a delayed keyword change loads from offset 0 and replaces the rows. Reaching the
 * list's end threshold appends the next page, but only while more results exist and no load runs.
 * Each load gets a rising request id, so a reply to an outdated request is not shown and a new
 * load is sent in its place. On each loaded page, rows whose connection is already picked are
 * marked selected again.
 */
package com.altazo.common.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altazo.common.R;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.app.SupportAppFragment;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists an account's connections (filtered and sorted as the arguments say) to pick one or more
 * of them, with an optional keyword search and paging. {@link #setSelectionAndFinishWithResult()}
 * returns the picks to the caller under {@link #RESULT_CONNECTIONS}; back cancels. Subclasses set
 * {@link #rLayout} to a layout holding the list, refresh, search, empty and title views this class
 * looks up (R.id.common_connection_list*).
 */
public class ConnectionListFragment extends SupportAppFragment
        implements SingleFragmentActivity.ISFAFragment, AltazoRecyclerAdapter.OnItemClickListener<ConnectionResponse>,
        AltazoRecyclerAdapter.OnEndlessListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys that createArgs writes and processArgs reads back.
     */
    public static final String ARG_CONNECTION_ACCOUNT_ID = "connection_account_id";
    public static final String ARG_ALLOW_MULTIPLE = "allow_multiple";
    public static final String ARG_FILTERS = "connection_filters";
    public static final String ARG_SORT_FIELD = "connection_sort_field";
    public static final String ARG_SHOW_SEARCH = "show_search";
    public static final String ARG_API_TAG = "api_tag";

    /** Result extra: the picked connections, an ArrayList of ConnectionResponse. */
    public static final String RESULT_CONNECTIONS = "connection_results";

    /**
     * Key under which the picked connections are saved across recreation.
     */
    private static final String SS_SELECTED = "connection_list_selected";
    /**
     * Number of connections asked for per request; the next page starts where the loaded rows end.
     */
    private static final int PAGE_SIZE = 25;
    /**
     * Quiet time after the last edit before the keyword search reloads, so typing a word sends one
     * request rather than one per letter.
     */
    private static final long SEARCH_DELAY_MILLIS = 300;

    protected Long mConnectionAccountId;
    protected boolean mAllowMultiple = true;
    protected ArrayList<ConnectionApiMap> mFilters;
    protected ConnectionApiMap mSortField;
    protected boolean mShowSearch = true;
    protected String mApiTag;

    /**
     * Picked connections keyed by connection account id, so picking the same connection twice
     * keeps one entry. Insertion order is kept, so the result list comes back in the order the
     * connections were picked.
     */
    private final LinkedHashMap<Long, ConnectionResponse> mSelected = new LinkedHashMap<>();
    private AltazoRecyclerAdapter<ConnectionResponse> mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private EditText mSearch;
    private TextView mEmpty;
    /**
     * Keyword of the current search; null or empty sends no keyword.
     */
    private String mKeyword;
    /**
     * Offset of the next page to request; onRefresh resets it to 0 and each loaded page moves it
     * forward.
     */
    private int mStart = 0;
    /**
     * These two gate onReachThreshold: another page loads only while the server reported more
     * results and no request is running.
     */
    private boolean mHasMore = false;
    private boolean mLoading = false;
    /**
     * Counts issued requests; a reply is current only when its captured id still equals this
     * value.
     */
    private int mRequestId = 0;

    /**
     * When the delay runs out, reads the trimmed search text and reloads from the first page with
     * it.
     */
    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            mKeyword = mSearch != null ? mSearch.getText().toString().trim() : null;
            onRefresh();
        }
    };

    public ConnectionListFragment() {
        TAG = ConnectionListFragment.class.getSimpleName();
        waitForLocationServiceBeforeRefresh = false;
    }

    /**
     * @param connectionAccountId whose connections are listed (null: the signed-in account)
     * @param allowMultiple       pick several connections (otherwise one)
     * @param filters             connection kinds to list, for example FRIENDS and FOLLOWER
     * @param sortField           sort order, for example DISPLAY
     * @param showSearch          show the keyword search field
     * @param apiTag              tag of the connection requests
     */
    public static Bundle createArgs(Long connectionAccountId, boolean allowMultiple, ArrayList<ConnectionApiMap> filters,
                                    ConnectionApiMap sortField, boolean showSearch, String apiTag) {
        // Each value goes under its ARG_ key; processArgs supplies defaults for any that are
        // absent.
        return BundleHelp.build()
                .putLong(ARG_CONNECTION_ACCOUNT_ID, connectionAccountId)
                .putBoolean(ARG_ALLOW_MULTIPLE, allowMultiple)
                .putParcelableArrayList(ARG_FILTERS, filters)
                .putParcelable(ARG_SORT_FIELD, sortField)
                .putBoolean(ARG_SHOW_SEARCH, showSearch)
                .putString(ARG_API_TAG, apiTag)
                .getBundle();
    }

    @Override
    protected void processArgs(Bundle savedInstanceState, Bundle args) {
        super.processArgs(savedInstanceState, args);
        // Absent arguments fall back to the signed-in account (null when nobody is signed in),
        // multiple picks, no filters, no sort field, search shown, and this class's TAG as the API
        // tag.
        mConnectionAccountId = BundleHelp.getLong(args, ARG_CONNECTION_ACCOUNT_ID, AccountHelp.accountId());
        mAllowMultiple = BundleHelp.getBool(args, ARG_ALLOW_MULTIPLE, true);
        mFilters = BundleHelp.getParcelableArrayList(args, ARG_FILTERS, null);
        mSortField = BundleHelp.getParcelable(args, ARG_SORT_FIELD, null);
        mShowSearch = BundleHelp.getBool(args, ARG_SHOW_SEARCH, true);
        mApiTag = BundleHelp.getString(args, ARG_API_TAG, TAG);
        // Restores the picks saved by onSaveInstanceState, so a recreated screen still shows and
        // returns them.
        ArrayList<ConnectionResponse> selected = BundleHelp.getParcelableArrayList(savedInstanceState, SS_SELECTED, null);
        if (selected != null) {
            for (ConnectionResponse connection : selected) {
                mSelected.put(connection.getConnectionAccountId(), connection);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picks are saved as a list in pick order; processArgs keys them by id again.
        outState.putParcelableArrayList(SS_SELECTED, new ArrayList<>(mSelected.values()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutR(), container, false);

        RecyclerView list = view.findViewById(R.id.common_connection_list);
        mRefreshLayout = view.findViewById(R.id.common_connection_list_refresh);
        mSearch = view.findViewById(R.id.common_connection_list_search);
        mEmpty = view.findViewById(R.id.common_connection_list_empty);
        TextView title = view.findViewById(R.id.common_connection_list_title);
        // The title view is optional in the subclass layout and is set only when present.
        if (title != null) {
            title.setText(R.string.common_connection_list_title);
        }

        // This fragment handles both row taps and the list's end threshold.
        mAdapter = new AltazoRecyclerAdapter<>(requireActivity());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnEndlessListener(this);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);

        // The refresh view is optional; without it there is no pull-to-refresh and no progress
        // indicator.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        if (mSearch != null) {
            // The field stays in the layout but is hidden when the arguments turn search off.
            mSearch.setVisibility(mShowSearch ? View.VISIBLE : View.GONE);
            mSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit cancels the pending search and schedules it again, so the search
                    // runs once, SEARCH_DELAY_MILLIS after the last edit.
                    getHandler().removeCallbacks(mSearchRunnable);
                    getHandler().postDelayed(mSearchRunnable, SEARCH_DELAY_MILLIS);
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending search so it can't reload after the view is gone.
        getHandler().removeCallbacks(mSearchRunnable);
        super.onDestroyView();
    }

    /**
     * Loads the first page again.
     */
    @Override
    public void onRefresh() {
        // With offset 0, onConnectionsLoaded replaces the loaded rows instead of appending to
        // them.
        mStart = 0;
        performGetConnections();
    }

    @Override
    public void onReachThreshold(AltazoRecyclerAdapter adapter) {
        // Skipped while a load runs, so the same offset is not requested twice.
        if (mHasMore && !mLoading) {
            performGetConnections();
        }
    }

    private void performGetConnections() {
        mLoading = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        // Offset and request id are captured for the reply, because mStart and mRequestId may have
        // changed by the time it arrives.
        final int start = mStart;
        final int requestId = ++mRequestId;
        // An empty keyword is sent as null.
        AltazoApiHelper.set(this, mApiTag)
                .connectionApi()
                .performGetConnections(mConnectionAccountId, mFilters, TextUtils.isEmpty(mKeyword) ? null : mKeyword,
                        mSortField, false, start, PAGE_SIZE, new IOnFinished<ConnectionListResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, ConnectionListResponse response,
                                                   AltazoException exception, Object... extras) {
                                // Cleared before the checks below, so paging is not blocked when
                                // the reply is dropped.
                                mLoading = false;
                                // A reply arriving after the view is gone changes nothing.
                                if (!isAdded() || getView() == null) {
                                    return;
                                }
                                if (requestId != mRequestId) {
                                    // A newer request was dropped while this tagged call ran: send it now.
                                    performGetConnections();
                                    return;
                                }
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setRefreshing(false);
                                }
                                // A failed or empty reply changes no rows and leaves mStart and
                                // mHasMore as they were, so the next refresh or threshold asks for
                                // the same page again.
                                if (status == AltazoApiCall.Status.Valid && response != null) {
                                    onConnectionsLoaded(start, response);
                                }
                            }
                        });
    }

    private void onConnectionsLoaded(int start, ConnectionListResponse response) {
        // A missing connection list counts as an empty page.
        List<ConnectionResponse> connections = response.getConnections() != null
                ? response.getConnections() : new ArrayList<ConnectionResponse>();
        if (start == 0) {
            mAdapter.replaceAll(connections, ConnectionPresenter.class);
        } else {
            mAdapter.addAll(connections, ConnectionPresenter.class);
        }
        // Marks rows from this page on whose connection was picked earlier, for example a pick
        // kept across a refresh or a new keyword.
        for (int i = start; i < mAdapter.getItemCount(); i++) {
            if (mSelected.containsKey(mAdapter.get(i).getConnectionAccountId())) {
                mAdapter.setSelected(i, true, true);
            }
        }
        // Example: start 25 with 20 connections gives mStart 45. mHasMore needs both the server's
        // flag and a non-empty page, so an empty page ends paging even when the flag says more.
        mStart = start + connections.size();
        mHasMore = Boolean.TRUE.equals(response.hasMoreResults()) && connections.size() > 0;
        if (mEmpty != null) {
            // The empty view shows only when no rows are loaded at all.
            mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A tap toggles the connection; with single selection it replaces the earlier pick.
     */
    @Override
    public void onItemClick(ConnectionResponse item, View view, int position) {
        // The adapter's selection of this row decides whether the tap picks or unpicks.
        boolean select = !mAdapter.isSelected(position);
        // Example with single pick: A is picked and B is tapped, so the map and every row
        // selection are cleared and the rows redrawn so A's box clears, then B is picked. Tapping
        // B again unpicks it and nothing is picked.
        if (select && !mAllowMultiple) {
            mSelected.clear();
            mAdapter.clearSelections();
            mAdapter.notifyDataSetChanged();
        }
        if (select) {
            mSelected.put(item.getConnectionAccountId(), item);
        } else {
            mSelected.remove(item.getConnectionAccountId());
        }
        // bindViewHolder reads this selection to draw the row's check box.
        mAdapter.setSelected(position, select, true);
    }

    /**
     * Returns the picked connections to the caller with RESULT_OK and closes the screen.
     */
    public void setSelectionAndFinishWithResult() {
        FragmentActivity activity = getActivity();
        // Without an attached activity nothing is returned and the screen stays open.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtras(BundleHelp.build()
                .putParcelableArrayList(RESULT_CONNECTIONS, new ArrayList<>(mSelected.values()))
                .getBundle());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Back cancels: RESULT_CANCELED and the screen closes.
     */
    @Override
    public boolean onBackPressed() {
        // Returns true even when no activity is attached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        return true;
    }

    /**
     * A connection row: avatar, name, location and a check box showing the selection.
     */
    public static class ConnectionPresenter extends AltazoRecyclerPresenter<ConnectionResponse, ConnectionPresenter.ViewHolder> {

        public ConnectionPresenter(AltazoRecyclerAdapter<ConnectionResponse> adapter) {
            super(adapter);
        }

        @Override
        public void bindViewHolder(ViewHolder holder, ConnectionResponse item, int position) {
            holder.name.setText(item.getDisplay());
            String detail = item.getLocationDisplay();
            holder.detail.setText(detail);
            // The location line collapses when there is no location text.
            holder.detail.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
            holder.checkBox.setChecked(mAdapter.isSelected(position));
            // The box only mirrors the adapter's selection; being neither clickable nor focusable,
            // it lets a tap reach the row and onItemClick instead of toggling the box on its own.
            holder.checkBox.setClickable(false);
            holder.checkBox.setFocusable(false);
            // The avatar loads only when the view's context is usable for Glide, circle-cropped,
            // with the placeholder shown while loading and on error.
            if (GlideHelp.isValidContextForGlide(holder.avatar.getContext())) {
                Glide.with(holder.avatar.getContext())
                        .load(item.getProfileImage())
                        .apply(RequestOptions.circleCropTransform()
                                .placeholder(R.drawable.common_avatar_placeholder)
                                .error(R.drawable.common_avatar_placeholder))
                        .into(holder.avatar);
            }
        }

        @Override
        protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
            // The view type is handed to ViewHolder as its layout resource.
            return new ViewHolder(viewType, parent);
        }

        @Override
        protected int getLayout() {
            return R.layout.common_item_person;
        }

        public static class ViewHolder extends BaseViewHolder {
            final ImageView avatar;
            final TextView name;
            final TextView detail;
            final AppCompatCheckBox checkBox;

            public ViewHolder(int layoutRes, ViewGroup parent) {
                super(layoutRes, parent);
                avatar = itemView.findViewById(R.id.common_person_avatar);
                name = itemView.findViewById(R.id.common_person_name);
                detail = itemView.findViewById(R.id.common_person_detail);
                checkBox = itemView.findViewById(R.id.common_person_checkbox);
            }
        }
    }
}
