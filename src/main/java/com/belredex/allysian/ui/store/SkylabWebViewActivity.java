/*
 * Shows a titled screen with a WebView that displays either an HTML string or a URL, optionally
 * with extra request headers, all taken from the launching intent. onCreate configures the WebView
 * and wipes web storage, cookies, cache, form data, history and SSL choices. It then reads the
 * extras and loads the page through launchHomePage, which also serves the refresh button and
 * pull-to-refresh. The WebViewClient switches between the progress bar, the page and the
 * empty-state view as main-frame loads start, finish or fail. The toolbar shows a menu or back
 * button depending on the parent activity, and an asynchronously fetched branding colour tints the
 * back button.
 */
package com.belredex.allysian.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.main.MainActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SkylabWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra keys shared by both getCallingIntent overloads and onCreate; only the five-argument
     * overload writes the html and headers keys.
     */
    private static final String INTENT_EXTRA_PARAM_URL   = "url";
    private static final String INTENT_EXTRA_PARAM_TITLE = "title";
    private static final String INTENT_EXTRA_PARAM_HTML = "html";
    private static final String INTENT_EXTRA_PARAM_HEADERS = "jsonHeaders";

    @BindView(R.id.activity_menu_store_back_view)
    ImageButton backView;

    @BindView(R.id.activity_menu_store_menu_view)
    ImageButton menuView;

    @BindView(R.id.activity_menu_store_progress_bar_view)
    ProgressBar progressBar;

    @BindView(R.id.activity_menu_store_arrow_view)
    ImageView arrowImageView;

    @BindView(R.id.activity_menu_store_empty_view)
    View emptyContainerView;

    @BindView(R.id.webViewStore)
    WebView webView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.txtTitleAddressBook)
    AppCompatTextView txtTitleAddressBook;

    private String homeUrl;
    /**
     * When non-empty, this HTML string is loaded instead of homeUrl.
     */
    private String htmlPage;
    /**
     * Extra request headers for loadUrl; while empty, the URL is loaded without headers.
     */
    private Map<String, String> map = new HashMap<>();

    public static Intent getCallingIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, SkylabWebViewActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_URL, url);
        intent.putExtra(INTENT_EXTRA_PARAM_TITLE, title);
        return intent;
    }

    /**
     * Headers travel as a JSON string. A null map becomes the JSON text null, which onCreate
     * parses back to null, so the empty default map is kept. A null html still sets its key, but
     * launchHomePage treats it as empty and loads the URL.
     */
    public static Intent getCallingIntent(Context context, String url, String title, String html, Map<String, String> headers) {
        Intent intent = new Intent(context, SkylabWebViewActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_URL, url);
        intent.putExtra(INTENT_EXTRA_PARAM_TITLE, title);
        intent.putExtra(INTENT_EXTRA_PARAM_HTML, html);
        intent.putExtra(INTENT_EXTRA_PARAM_HEADERS, new Gson().toJson(headers));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_store);
        // Binding must run before settingWebView and the setup below, because they all use bound
        // views.
        ButterKnife.bind(this);

        settingWebView();
        refreshLayout.setOnRefreshListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // Web storage, cookies, cache, form data, history and SSL choices are wiped before the
        // first load, so pages start without data from earlier visits.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        webView.setWebViewClient(webViewClient);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.isPrivateBrowsingEnabled();

        AltazoManager.getInstance().sendAnalytics("Usage", "Internal Url", "Loaded");

        // Assumes the launching intent has extras, as both getCallingIntent overloads ensure;
        // without them getExtras returns null.
        Bundle extras = getIntent().getExtras();
        homeUrl = extras.getString(INTENT_EXTRA_PARAM_URL);
        String screenTitle = extras.getString(INTENT_EXTRA_PARAM_TITLE);

        if (extras.containsKey(INTENT_EXTRA_PARAM_HTML)) {
            htmlPage = extras.getString(INTENT_EXTRA_PARAM_HTML);
        }

        if (extras.containsKey(INTENT_EXTRA_PARAM_HEADERS)) {
            // The TypeToken keeps the generic type, so Gson builds a Map of String to String
            // rather than a raw map.
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> headers = new Gson().fromJson(extras.getString(INTENT_EXTRA_PARAM_HEADERS), type);
            if (headers != null) {
                map = headers;
            }
        }

        txtTitleAddressBook.setText(screenTitle);

        emptyContainerView.setVisibility(View.VISIBLE);
        setupEmptyState();
        launchHomePage();

        setupToolbar();

        WhiteLabelDataRepository whiteLabel = new WhiteLabelDataRepository(getContext());
        // The colour is fetched on a JobExecutor and delivered on the UI thread. To tint the back
        // button, it must be a string Color.parseColor accepts, such as #RRGGBB.
        new GetBrandingColor(whiteLabel, new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String hex) {
                super.onNext(hex);
                backView.setColorFilter(Color.parseColor(hex));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    private void setupToolbar() {
        // getParent returns an activity only when this one is embedded in another. When started on
        // its own it returns null, so the back button shows and the menu button hides.
        boolean isSameFlow = (getParent() instanceof MainActivity);

        if(!isSameFlow)
        {
            this.menuView.setVisibility(View.GONE);
            this.backView.setVisibility(View.VISIBLE);
        }else {
            this.menuView.setVisibility(View.VISIBLE);
            this.backView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.activity_menu_store_back_view)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * The cast holds because the menu button is visible only when setupToolbar found MainActivity
     * as the parent.
     */
    @OnClick(R.id.activity_menu_store_menu_view)
    public void onMenuButtonClick() {
        ((MainActivity) getParent()).onMenuButtonClick();
    }

    /**
     * Initialised as a field, so it already exists when onCreate installs it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Stops the spinner a pull gesture may have started; webView is rechecked because
            // onDestroy sets it to null.
            hideLoading();
            emptyContainerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if(webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            emptyContainerView.setVisibility(View.GONE);
        }

        // This overload also fires for failed subresources, so only a main frame error swaps the
        // whole page for the empty view.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) {
                return;
            }
            if(webView != null) {
                webView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            emptyContainerView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Converts dp to pixels for the current density and pins the arrow image to the top-right
     * corner. At a density of 2.0, 150 and 300 dp give a 300 by 600 pixel arrow, with a 20 pixel
     * top margin and a 50 pixel right margin; the int cast drops any fraction.
     */
    private void setupEmptyState() {
        int arrowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        int arrowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        arrowImageView.setLayoutParams(params);
    }

    /**
     * The posted task runs after the current layout pass. refreshLayout is rechecked inside it
     * because the binding's unbind can null the field before the task runs.
     */
    public void showLoading() {
        if (refreshLayout != null) {
            runOnUiThread(() -> refreshLayout.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }));
        }
    }

    private void hideLoading() {
        if (refreshLayout != null) {
            runOnUiThread(() -> refreshLayout.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }));
        }
    }

    /**
     * Runs from onCreate, the refresh button and onRefresh. A non-empty htmlPage wins; otherwise
     * homeUrl loads, with the headers only when map has at least one entry. An empty or null html
     * therefore falls through to the URL.
     */
    @OnClick(R.id.activity_menu_store_refresh_button)
    void launchHomePage() {
        emptyContainerView.setVisibility(View.GONE);
        webView.clearHistory();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        if(!TextUtils.isEmpty(this.htmlPage)){
            // With a null base URL the page gets about:blank as its base, so relative links in the
            // HTML resolve to no server.
            webView.loadDataWithBaseURL(null, this.htmlPage, "text/html", "UTF-8", null);
        } else {
            if(map.size() > 0) {
                webView.loadUrl(homeUrl, map);
            } else {
                webView.loadUrl(homeUrl);
            }
        }
    }

    private void settingWebView() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // API 19 and above render the WebView on a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the page; onPageFinished stops the spinner.
        launchHomePage();
    }

    @Override
    protected void onDestroy() {
        // Detaches the client before destroying the WebView so no late page callback reaches it.
        // The field is then nulled, and the client's callbacks check for that.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
