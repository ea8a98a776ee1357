/*
 * Shows a two-column grid of channels, optionally narrowed to the category passed in the launch
 * intent. A search box filters the grid, and an edit mode lets the user reorder items by dragging.
 * onCreate reads the extras, binds the views, builds the grid and hands this activity to a
 * presenter as its view. The presenter is asked for tournaments on resume, on pull-to-refresh and
 * on new-channel events, and answers through showContentUi and the loading and error callbacks.
 * searchKey carries the last search text across reloads so each new list is filtered again.
 * onDestroy releases the view bindings, the image cache and the presenter link.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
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
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts both as the presenter's view and as the adapter's image callback, so image requests from
 * the grid are served with the sizes computed in setupRecyclerView.
 */
public class TournamentCategoryActivity extends BaseActivity
        implements TournamentPresenter.View,
        TournamentGridAdapter.ShowImageEvent{
    private static final String EXTRA_CATEGOTY = "category";
    public static final String EXTRA_POSITION_TABS = "position_tabs";
    private static final String EXTRA_HOME = "home";

    /**
     * The category chooses which channels showContentUi keeps; a null category shows every channel
     * unfiltered. The tab position is passed to every getTournaments call.
     */
    public static void start(Context context, CategoryResponse category, int positionTabs) {
        IntentHelp.build(context, TournamentCategoryActivity.class)
                .setExtras(BundleHelp.build()
                        .putParcelable(EXTRA_CATEGOTY, category)
                        .putInt(EXTRA_POSITION_TABS, positionTabs)
                        .getBundle())
                .startActivity();
    }


    @BindView(R.id.btnCreateChannel)
    ImageButton btnCreateChannel;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.edit_channel_button)
    AppCompatTextView editButton;
    @BindView(R.id.done_channel_button)
    AppCompatTextView doneButton;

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
    private TournamentGridAdapter adapter;
    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;


    private ItemTouchHelper itemTouchHelper;
    private TournamentPresenter tournamentPresenter;
    private ImageLoader imageLoader;
    private String searchKey;
    /**
     * Target pixel size for grid images, computed once in setupRecyclerView and passed to every
     * DisplayImage call.
     */
    private int showHeight;
    private int showWidth;
    private boolean isHome;
    private CategoryResponse category;
    /**
     * Tab position sent to the presenter on every reload; it is 0 when the extra is absent.
     */
    private int positionTabs = 0;

    /**
     * Swaps the collapsed search row for the editor row and gives the editor focus before opening
     * the keyboard, so typed text lands in edtSearch.
     */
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
        // Clearing the text may also reach filterTabFragment through the text watcher; the
        // explicit call below makes sure the empty key is applied and that searchKey is reset.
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
        category = BundleHelp.getParcelable(this.getIntent().getExtras(), EXTRA_CATEGOTY, null);
        positionTabs = BundleHelp.getInt(this.getIntent().getExtras(), EXTRA_POSITION_TABS, 0);
        isHome = BundleHelp.getBool(this.getIntent().getExtras(), EXTRA_HOME, false);
        // Binding must come before eventKeyBoard and setupRecyclerView, which both use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        // Created here but attached to the grid only while edit mode is on; see OnClickEdit and
        // OnClickDone.
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        eventKeyBoard();
        setupRecyclerView();
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);

        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(repository,
                new JobExecutor(),
                new UIThread());
        tournamentPresenter = new TournamentPresenter(getBrandingColor);
        // The view is bound before the calls below so that their answers can reach this activity.
        tournamentPresenter.bindView(this);

        tournamentPresenter.getGetBrandingColor();
        tournamentPresenter.listenSocketEvent();

        if (category != null) txtTitle.setText(category.getName());
        // With the default of false the app bar stays visible.
        appBarLayout.setVisibility(isHome ? View.GONE : View.VISIBLE);
    }


    private void setupRecyclerView() {

        int paddingSide = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        // Converts 110 dp to pixels; at a display density of 3.0 this gives 330 px.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, this.getResources().getDisplayMetrics());

        // One column's share of the screen: half the width minus the side spacing. For example, a
        // 1080 px screen with 24 px spacing gives 540 - 24 = 516 px.
        showWidth = UIUtils.getScreenWidth(this) / 2 - paddingSide;

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, paddingSide, 0, paddingBottom));
        // Two columns, matching the half-width image size computed above.
        GridLayoutManager layoutManager = new GridLayoutManager(rvChannels.getContext(), 2);
        rvChannels.setLayoutManager(layoutManager);

        adapter = new TournamentGridAdapter(LayoutInflater.from(this.getContext()));
        rvChannels.setAdapter(adapter);

        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // A pull calls onRefresh, which reloads with the second argument set to true.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * Stores the key so showContentUi can apply it again after each reload, then runs the
     * adapter's filter. Android's Filter works on a worker thread and publishes its result later.
     */
    public void filterTabFragment(String txtSearch) {
        this.searchKey = txtSearch;
        adapter.getFilter().filter(searchKey);
    }

    private void eventKeyBoard() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every change, so each keystroke filters the grid again.
                filterTabFragment(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.backBtn)
    public void OnClickBack(View view) {
        TournamentCategoryActivity.super.onBackPressed();
    }

    /**
     * Enters edit mode by hiding the edit and create buttons and showing done. Pull-to-refresh is
     * turned off so that a vertical drag moves items instead of starting a refresh.
     */
    @OnClick(R.id.edit_channel_button)
    public void OnClickEdit(View view) {
        editButton.setVisibility(View.GONE);
        btnCreateChannel.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);

        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }

        // Attaching the helper turns on drag-to-reorder through simpleItemTouchCallback.
        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(rvChannels);

        if (adapter != null)
            adapter.setEditMode(true);
    }

    @OnClick(R.id.btnCreateChannel)
    public void OnClickCreateChannel() {
        CreateEditChannelActivity.start(this, false, false);
    }

    /**
     * Leaves edit mode by undoing each step of OnClickEdit; attaching null detaches the helper so
     * drags no longer reorder items.
     */
    @OnClick(R.id.done_channel_button)
    public void OnClickDone(View view) {
        doneButton.setVisibility(View.GONE);
        btnCreateChannel.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);

        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }

        if (adapter != null)
            adapter.setEditMode(false);

        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(null);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Reloads each time the screen returns, for example after creating a channel through
        // OnClickCreateChannel.
        tournamentPresenter.getTournaments(positionTabs, false);
    }


    /**
     * Stops any running refresh spinner so it is not left showing while the screen is paused.
     */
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
        // A new unseen channel triggers the same reload call that onResume makes.
        tournamentPresenter.getTournaments(positionTabs, false);
    }

    /**
     * Categories are not used on this screen.
     */
    @Override
    public void onLoadedCategories(List<CategoryResponse> categories) {
    }

    @Override
    public void showContentUi(List<CChannel> channels) {
        // Posted to the main thread because it touches views. The null checks skip the work once
        // onDestroy has cleared the bound views.
        runOnUiThread(() -> {
            if (refreshLayout != null) {
                if (adapter != null) {
                    refreshLayout.setRefreshing(false);
                    if (category != null) {
                        // Keeps only channels whose categories field, a JSON array of strings,
                        // contains this screen's category id as text. For example, a channel with
                        // ["4","9"] stays when the id is 9. A channel whose field parses to null
                        // is dropped.
                        List<CChannel> result = new ArrayList<>();

                        for (CChannel channel : channels) {
                            Gson gson = Altazo.getInstance().getGson();
                            List<String> stringList = gson.fromJson(channel.categories,
                                    new TypeToken<List<String>>() {
                                    }.getType());
                            if (stringList != null && stringList.contains(category.getCategoryId().toString()))
                                result.add(channel);
                        }
                        adapter.setDataSource(result);
                    } else
                        adapter.setDataSource(channels);

                    // The new list replaces the shown data, so a non-empty search key is applied
                    // to it again.
                    if (!TextUtils.isEmpty(searchKey))
                        adapter.getFilter().filter(searchKey);
                }
            }
        });
    }

    @Override
    public void setBrandingColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and named colors, and throws
        // IllegalArgumentException for any string it cannot parse.
        refreshLayout.setColorSchemeColors(Color.parseColor(color));
    }

    @Override
    public void showLoadingContentUi() {
        // Posted to the main thread so that the presenter may call it from any thread.
        runOnUiThread(() -> {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(true);
        });
    }

    @Override
    public void showErrorContentUi() {
        runOnUiThread(() -> {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
        });
    }


    /**
     * Views are unbound first, so presenter callbacks that arrive afterwards see null views; the
     * checks in showContentUi and the loading callbacks allow for this.
     */
    @Override
    public void onDestroy() {
        unbinder.unbind();
        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        if (tournamentPresenter != null) {
            tournamentPresenter.unbindView(this);
            tournamentPresenter = null;
        }
        super.onDestroy();
    }


    /**
     * Allows drags in all four directions. getMovementFlags passes 0 as the swipe flags, which
     * turns off swiping.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
            new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                }

                @Override
                public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder1,
                                      final RecyclerView.ViewHolder viewHolder2) {

                    int from = viewHolder1.getAdapterPosition();
                    int to = viewHolder2.getAdapterPosition();

                    // Swap the items and notify the adapter.
                    if (from < to) {
                        // Moves the item one step at a time so that the items in between shift by
                        // one. For example, a move from 1 to 3 swaps 1 with 2 and then 2 with 3,
                        // which leaves the old items 2 and 3 at positions 1 and 2.
                        for (int i = from; i < to; i++) {
                            Collections.swap(adapter.getDataSource(), i, i + 1);
                        }
                    } else {
                        for (int i = from; i > to; i--) {
                            Collections.swap(adapter.getDataSource(), i, i - 1);
                        }
                    }
                    // Returning true tells ItemTouchHelper that the move was applied.
                    adapter.notifyItemMoved(from, to);
                    return true;
                }

                @Override
                public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int i) {

                    // The cast requires the holder to be a ChannelHolder. The row is located by
                    // its channel object rather than by the holder position, removed from the
                    // adapter's list, and the removal is animated at that index.
                    final TournamentGridAdapter.ChannelHolder channelHolder = (TournamentGridAdapter.ChannelHolder) viewHolder;
                    final CChannel cChannel = channelHolder.channel;

                    int index = adapter.getDataSource().indexOf(cChannel);

                    adapter.getDataSource().remove(cChannel);
                    adapter.notifyItemRemoved(index);
                }

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);

                }

            };

    @Override
    public void onRefresh() {
        // Pull-to-refresh reload; it is the only call here that passes true.
        tournamentPresenter.getTournaments(positionTabs, true);
    }

    @Override
    public void showImage(String imageUrl, ImageView imageView, float radius) {
        // Serves the adapter's image requests at the size set in setupRecyclerView; imageLoader is
        // null after onDestroy.
        imageLoader.DisplayImage(imageUrl, imageView, radius, showWidth, showHeight);
    }
}
