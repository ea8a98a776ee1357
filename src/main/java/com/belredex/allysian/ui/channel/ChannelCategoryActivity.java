/*
 * Shows a two-column grid of channels, limited to those tagged with the category passed in the
 * launch extras, with debounced search, pull-to-refresh and an edit mode for reordering. The views
 * are bound first, then a ChannelPresenter is built with a channel repository and a branding-color
 * interactor and bound to this activity. Search typing, refresh, resume and unseen-channel events
 * all call presenter.getChannels with the stored tab position and the current search key. The
 * presenter answers through the View callbacks, and showContentUi filters the result by category
 * before giving it to ChannelGridAdapter. Edit mode swaps the header buttons, disables
 * pull-to-refresh and attaches the drag helper.
 */
package com.belredex.allysian.ui.channel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.channel.createchannel.CreateEditChannelActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelCategoryActivity extends BaseActivity
        implements ChannelPresenter.View, ChannelGridAdapter.ShowImageEvent {

    public static final String EXTRA_POSITION_TABS = "position_tabs";
    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.done_channel_button)
    AppCompatTextView doneButton;
    @BindView(R.id.edit_channel_button)
    AppCompatTextView editButton;
    @BindView(R.id.btnCreateChannel)
    ImageButton btnCreateChannel;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;

    @BindView(R.id.channel_title)
    AppCompatTextView txtTitle;

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private Unbinder unbinder;
    private ChannelGridAdapter adapter;

    private ChannelPresenter channelPresenter;
    private boolean isHome;
    private String searchKey;
    private int positionTabs = 0;

    private ImageLoader imageLoader;
    private int showWidth, showHeight;
    private ItemTouchHelper itemTouchHelper;
    private CategoryResponse category;

    /**
     * Only "category" and the tab position go into the extras; "home" is never set here, so an
     * activity launched this way reads isHome as false and keeps its app bar visible.
     */
    public static void start(Context context, CategoryResponse category, int positionTabs) {
        IntentHelp.build(context, ChannelCategoryActivity.class)
                .setExtras(BundleHelp.build().putParcelable("category", category)
                        .putInt(EXTRA_POSITION_TABS, positionTabs).getBundle())
                .startActivity();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clearing the text already fires onTextChanged with "", and the explicit
        // filterTabFragment("") call then cancels and reposts that runnable, so only one fetch
        // runs.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        filterTabFragment("");
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        category = BundleHelp.getParcelable(getIntent().getExtras(), "category", null);
        positionTabs = BundleHelp.getInt(getIntent().getExtras(), EXTRA_POSITION_TABS, 0);
        isHome = BundleHelp.getBool(getIntent().getExtras(), "home", false);
        // Binding must come before eventKeyBoard and setupRecyclerView, which both use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        // The helper is created but stays detached until OnClickEdit attaches it, so dragging only
        // works in edit mode.
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        eventKeyBoard();
        setupRecyclerView();
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(this.getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());

        channelPresenter = new ChannelPresenter(channelDataRepository, getBrandingColor);
        // The view is bound before the first requests so their results have a view to reach.
        channelPresenter.bindView(this);
        channelPresenter.getGetBrandingColor();
        channelPresenter.listenSocketEvent();

        //title header
        if (category != null) txtTitle.setText(category.getName());

        appBarLayout.setVisibility(isHome ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView() {
        int sidePadding = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);

        // 110dp converted to pixels for the current density, e.g. 330px at density 3.0.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
                getResources().getDisplayMetrics());
        // Target image width is half the screen minus the side decoration padding, e.g. 1080px
        // screen and 16px padding give 524px per cell.
        showWidth = UIUtils.getScreenWidth(this) / 2 - sidePadding;

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, sidePadding, 0, bottomPadding));
        final GridLayoutManager itemLayoutManager = new GridLayoutManager(rvChannels.getContext(), 2);
        rvChannels.setLayoutManager(itemLayoutManager);

        adapter = new ChannelGridAdapter(LayoutInflater.from(getContext()));
        rvChannels.setAdapter(adapter);
        // The scroll listener is given the refresh layout so it can toggle it while the grid
        // scrolls.
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * Debounces searches: each call drops the pending runnable and reposts it 300ms later, so
     * typing "a" then "ab" within 300ms sends one request for "ab".
     */
    public void filterTabFragment(String searchKey) {
        AppHelp.getHandler().removeCallbacks(textChangeRunnable);

        ChannelCategoryActivity.this.searchKey = searchKey;
        AppHelp.getHandler().postDelayed(textChangeRunnable, 300);
    }

    /**
     * Reads the searchKey field when it runs, not when it was posted, so it always uses the latest
     * key.
     */
    Runnable textChangeRunnable = new Runnable() {

        @Override
        public void run() {
            channelPresenter.getChannels(positionTabs, true, searchKey);
        }
    };

    private void eventKeyBoard() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterTabFragment(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @OnClick(R.id.backBtn)
    public void OnClickBack(View v) {
        super.onBackPressed();
    }

    @OnClick(R.id.edit_channel_button)
    public void OnClickEdit(View v) {
        editButton.setVisibility(View.GONE);
        btnCreateChannel.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);

        // Refresh is disabled and any running spinner stopped so a pull gesture cannot compete
        // with item dragging.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }

        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(rvChannels);

        if (adapter != null) adapter.setEditMode(true);
    }

    @OnClick(R.id.btnCreateChannel)
    public void OnClickCreateChannel() {
        CreateEditChannelActivity.start(this, false, false);
    }

    @OnClick(R.id.done_channel_button)
    public void OnClickDone(View v) {
        doneButton.setVisibility(View.GONE);
        btnCreateChannel.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }

        if (adapter != null) adapter.setEditMode(false);
        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows, then reloads with false as the second argument where refresh and search
        // pass true.
        if (adapter != null) adapter.notifyDataSetChanged();
        channelPresenter.getChannels(positionTabs, false, searchKey);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onNewUnseenChannel() {
        channelPresenter.getChannels(positionTabs, false, searchKey);
    }

    @Override
    public void onLoadedCategories(List<CategoryResponse> categories) {

    }

    @Override
    public void showContentUi(List<CChannel> channels) {
        runOnUiThread(() -> {
            if (refreshLayout != null && adapter != null) {
                refreshLayout.setRefreshing(false);
                if (category != null) {
                    List<CChannel> cChannels = new ArrayList<>();
                    for (CChannel channel : channels) {

                        // channel.categories holds a JSON array of category ids as strings, parsed
                        // on every call.
                        List<String> categories = Altazo.getInstance().getGson().fromJson(channel.categories, new TypeToken<List<String>>() {
                        }.getType());

                        // Matches on the id's string form, e.g. "[\"3\",\"7\"]" is kept for
                        // category id 7; a null parse result skips the channel.
                        if (categories != null && categories.contains(category.getCategoryId().toString()))
                            cChannels.add(channel);
                    }
                    adapter.setDataSource(cChannels);
                } else
                    adapter.setDataSource(channels);
            }
        });
    }

    @Override
    public void setBrandingColor(String value) {
        refreshLayout.setColorSchemeColors(Color.parseColor(value));
    }

    @Override
    public void showLoadingContentUi() {
        runOnUiThread(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void showErrorContentUi() {
        runOnUiThread(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops any pending search so it cannot run after channelPresenter is set to null below.
        AppHelp.getHandler().removeCallbacks(textChangeRunnable);
        unbinder.unbind();
        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }

        if (channelPresenter != null) {
            channelPresenter.unbindView(this);
            channelPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        channelPresenter.getChannels(positionTabs, true, searchKey);
    }

    /**
     * Drag works in any direction across the two-column grid; getMovementFlags overrides the
     * constructor's flags and sets swipe to 0.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Moves the item by adjacent swaps so the items between shift by one, matching
            // notifyItemMoved; from 1 to 4 swaps (1,2), (2,3), (3,4). The adapter's own list is
            // changed in place.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getDataSource(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getDataSource(), i, i - 1);
                }
            }

            adapter.notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            ChannelGridAdapter.ChannelHolder holder = (ChannelGridAdapter.ChannelHolder) viewHolder;

            // The index is read before removal because remove shifts later items down.
            int position = adapter.getDataSource().indexOf(holder.channel);
            adapter.getDataSource().remove(holder.channel);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return super.makeMovementFlags(dragFlags, 0);
        }
    };

    @Override
    public void showImage(String url, ImageView imgAvatar, float ratio) {
        // Loads at the size fixed in setupRecyclerView so every grid cell decodes to the same
        // bounds.
        imageLoader.DisplayImage(url, imgAvatar, ratio, showWidth, showHeight);
    }
}
