/*
 * Shows nearby events in a WebView. The page loads only when setWebUrl receives a URL, which
 * AltazoManager expands before loading. Creating the view builds the row adapter with its
 * endless-scroll wrapper, sets up the web view, and wipes web storage, cookies, cache, form data,
 * history and SSL choices. It then logs an analytics event and asks the presenter to fetch the
 * landing page URL. Refresh and performSearch repeat that fetch, and a finished page hides the
 * activity's progress.
 */
package com.belredex.allysian.ui.nearby;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;

import java.util.LinkedList;
import java.util.List;

public class NearbyEventsListFragment extends BaseFragment implements IFragmentAdapterMaintainer<NearbyEventsAdapter>,
        INearbySearchResultHolder<NearbyEventsAdapterModel>, INearbyInstancableFragment<NearbyEventsListFragment>,
        EndlessRecyclerViewAdapter.RequestToLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        INearbyListConnectionsPresenter.INearbySearchListener {


    /**
     * Filled by the binding class and set to null on unbind, which is why the web client checks
     * it.
     */
    @BindView(R.id.webViewStore)
    WebView webView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private NearbyEventsAdapter eventsAdapter;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    private List<NearbyEventsAdapterModel> searchResults;

    private NearbyListConnectionsActivity activity;
    private INearbyListConnectionsPresenter presenter;

    //region webview Client
    private WebViewClient webViewClient = new WebViewClient() {
        // Clears the activity's progress and shows the web view after each finished page. This
        // also undoes the GONE set when a main-page error arrived.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            NearbyEventsListFragment.this.activity.hideProgress();
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        // Only calls the default. Progress is not started here.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is only called on API 23 and later, and for any failed resource, not
            // only the main page, so only a main page failure hides the whole web view until a
            // page finishes again.
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) {
                return;
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted to the UI thread by showProgress. The null check matters because unbind nulls the
     * layout and the post may run afterwards.
     */
    private Runnable startRefreshUI = new Runnable() {
        @Override
        public void run() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    /**
     * Posted by hideProgress, with the same null check for a layout cleared by unbind.
     */
    private Runnable stopRefreshUI = new Runnable() {
        @Override
        public void run() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };
    //endregion

    public NearbyEventsListFragment() {
    }

    /**
     * Keeps the host and presenter. A fragment rebuilt through the no-argument constructor has
     * neither: onCreateView falls back to getActivity, and the presenter stays null until
     * performSearch supplies one.
     */
    public NearbyEventsListFragment(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // webView and swipeRefreshLayout must be bound by the time this returns, since the lines
        // below use both without null checks.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (activity == null) {
            // The cast throws ClassCastException if the host is any other activity type.
            activity = (NearbyListConnectionsActivity) getActivity();
        }

        this.eventsAdapter = new NearbyEventsAdapter(getLayoutInflater());
        // The default row tap does nothing. setOnItemClicked can replace it once the adapter
        // exists.
        this.eventsAdapter.setOnItemClickListener(new INearbyAdapterItemClickManager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // The wrapper receives this fragment as its load-more listener, so its requests arrive in
        // onLoadMoreRequested.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), eventsAdapter, this);

        //region refresh layout
        swipeRefreshLayout.setOnRefreshListener(this);
        //endregion

        settingWebView();


        // JavaScript is enabled here as well as in settingWebView, and text without a declared
        // encoding is read as UTF-8.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        // ** CLEAN UP WEBVIEW CACHE START
        // clear all local storage
        WebStorage.getInstance().deleteAllData();

        // clear all cookies
        CookieManager.getInstance().removeAllCookies(null);
        // removeAllCookies gets no callback, so nothing waits for it. flush then writes the
        // emptied cookie store to storage.
        CookieManager.getInstance().flush();
        // The client is set before any URL loads, so events from the first page load reach it.
        webView.setWebViewClient(webViewClient);
        // Passing true also deletes cached files on disk, not only in memory.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.isPrivateBrowsingEnabled();

        // ** CLEAN UP WEBVIEW CACHE END
        AltazoManager.getInstance().sendAnalytics("Usage", "Internal Url", "Loaded");
        // Null after a rebuild through the no-argument constructor. In that case nothing is
        // fetched until performSearch brings a presenter.
        if (presenter != null) {
            presenter.fetchLandingPageUrl();
        }
        return view;
    }

    @Override
    public NearbyEventsAdapter getAdapter() {
        return eventsAdapter;
    }

    @Override
    public void setOnItemClicked(INearbyAdapterItemClickManager.OnItemClickListener onItemClickListener) {
        // Before onCreateView the adapter is null, and the listener is dropped. Afterwards it
        // replaces the default handler.
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void performSearch(INearbyListConnectionsPresenter presenter, INearbySearchResultHolder.SearchParamters paramters) {
        // A null argument keeps the presenter already held, and paramters is not read. onRefresh
        // then re-fetches the landing page URL.
        if (presenter != null) {
            this.presenter = presenter;
        }
        this.onRefresh();
    }

    @Override
    public List<NearbyEventsAdapterModel> getSearchResults() {
        return searchResults;
    }

    @Override
    public void setSearchResults(List<NearbyEventsAdapterModel> nearbyPeopleAdapterModels) {
        // Setting to null makes addSearchResults start a fresh list. For example, setting [a, b]
        // after [x] leaves [a, b], not [x, a, b].
        searchResults = null;
        addSearchResults(nearbyPeopleAdapterModels);
    }

    @Override
    public void addSearchResults(List<NearbyEventsAdapterModel> nearbyEventsAdapterModels) {

        // The list is created lazily as a LinkedList. A null argument still pushes the current,
        // possibly empty, list to the adapter.
        if (searchResults == null){
            searchResults = new LinkedList<>();
        }

        if (nearbyEventsAdapterModels != null) {
            searchResults.addAll(nearbyEventsAdapterModels);
        }

        // The adapter receives this same list object, and the change is announced through the
        // wrapper. Both are created in onCreateView, so this must run after it.
        eventsAdapter.setDataSource(searchResults);
        endlessRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void areMoreResultsAvailable(boolean areThereMoreItemsToLoad) {
        // Passes the flag straight to the wrapper. onRefresh also passes true here before
        // re-fetching.
        endlessRecyclerViewAdapter.onDataReady(areThereMoreItemsToLoad);
    }

    /**
     * newParameters is not read. The fragment is built from the activity and presenter only.
     */
    public static NearbyEventsListFragment newInstance(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter, INearbyInstancableFragment.InstantiationParameters newParameters) {
        return new NearbyEventsListFragment(activity, presenter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for offers near the activity's location, using its tags, a radius of
        // 50000.0 and a non-anonymous search. Neither presenter nor activity is checked for null
        // here.
        presenter.searchForOffersNearby(activity.getSearchTags(), activity.getMyLocation(), 50000.0, false);
    }

    @Override
    public void onRefresh() {
        // Does nothing before onCreateView or without a presenter. Otherwise it marks more data as
        // available on the wrapper and re-fetches the landing page URL.
        if (presenter != null && endlessRecyclerViewAdapter != null) {
            endlessRecyclerViewAdapter.onDataReady(true);
            presenter.fetchLandingPageUrl();
        }

    }

    private void settingWebView() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // On KitKat and later the web view draws on a hardware layer, and on older releases on a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout. It must hold the webViewStore and
        // swipeRefreshLayout ids that the binding class looks up.
        return R.layout.fragment_nearby_events_list;
    }

    //region INearbySearchListener methods
    @Override
    public void showProgress() {
        // Posted to the UI thread, so it can be called from any thread. activity must already be
        // set.
        activity.runOnUiThread(startRefreshUI);
    }

    @Override
    public void hideProgress() {
        activity.runOnUiThread(stopRefreshUI);
    }

    @Override
    public void showView() {
        // Runs directly rather than posted, so callers must already be on the UI thread.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void searchComplete() {

    }

    @Override
    public void refresh() {
        // Behaves like a pull-to-refresh, re-fetching the landing page URL when a presenter is
        // held.
        onRefresh();
    }
    //endregion


    public void setWebUrl(String url) {
        // AltazoManager fills the placeholders before loading. This must run after onCreateView,
        // since webView is used without a check.
        webView.loadUrl(AltazoManager.processPlaceholderString(url));
    }
}
