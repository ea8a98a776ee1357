/*
 * Shows the terms-of-service / GDPR page in a WebView and unlocks the submit button only while the
 * agree box is ticked. onCreate reads which destination the screen leads to and resets WebView
 * storage, cookies and cache. It then starts the white-label flow: initWL leads to
 * setupWhiteLabel, whose asynchronous subscribers load the legal page URL, style the button and
 * background, and store the CDN base URL. Submitting opens e-mail sign-up, phone verification or
 * guest-account creation, then finishes. If the white-label settings mark the legal form inactive,
 * submitting happens at once, so the page is skipped.
 */
package com.belredex.allysian.ui.welcome;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.presentation.auth.signup.GetSignUpScreen;
import com.belredex.allysian.presentation.auth.signup.SignUpScreen;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ScaleImageView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.sdk.helpers.LogCat;
import com.squareup.picasso.Picasso;

public class TermsOfServiceGDPRActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key for the destination; its value is expected to be one of the three
     * ARG_TARGET_* constants below.
     */
    public static final String EXTRAS_TARGET_VIEW = "target_view";
    public static final String ARG_TARGET_SIGN_UP_EMAIL = "target_sign_up_email";
    public static final String ARG_TARGET_SIGN_UP_SMS = "target_sign_up_sms";
    public static final String ARG_TARGET_GUEST_USER = "target_guest_user";
    public static final String TAG = TermsOfServiceGDPRActivity.class.getSimpleName();
    @BindView(R.id.ivBackgroundWelcome) ScaleImageView ivBackground;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btnExit) ImageView btnExit;
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.checkAgree) AppCompatCheckBox checkAgree;
    @BindView(R.id.btnSubmit) AppCompatButton btnSubmit;

    /**
     * Set once in onCreate and then only compared with the ARG_TARGET_* constants in onCreate and
     * onBtnSubmitClicked.
     */
    private String argTargetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkylabApplication.getAppComponent().getWelcomeSubcomponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_tos_gdpr);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // The third argument is the fallback, so a launch without this extra behaves as the e-mail
        // sign-up flow.
        argTargetView = BundleHelp.getString(extras, EXTRAS_TARGET_VIEW, ARG_TARGET_SIGN_UP_EMAIL);

        if (argTargetView.equals(ARG_TARGET_GUEST_USER)) {
            btnSubmit.setText("Continue");
        }

        initWL();
        settingWebView();
        swipeRefreshLayout.setOnRefreshListener(this);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // Deletes web storage and cookies, and below clears cache, form data, history and SSL
        // choices, so each visit fetches the legal page without state left by earlier loads;
        // removeAllCookies(null) runs with no completion callback.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        // The webViewClient field initializer has already run when the activity was constructed,
        // so the client is non-null here.
        webView.setWebViewClient(webViewClient);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.isPrivateBrowsingEnabled();

        // WL
        WhiteLabelRepository mWhiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(mWhiteLabelRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String brandingColor) {
                super.onNext(brandingColor);
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for other strings.
                btnExit.setColorFilter(Color.parseColor(brandingColor));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull re-applies the checkbox rule and reruns the white-label requests; the spinner is
        // stopped by hideLoading when the page finishes or a subscriber fails.
        refreshSubmitEnabledStatus();
        initWL();
    }


    @OnClick(R.id.btnExit)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    @OnCheckedChanged(R.id.checkAgree)
    public void onAgreeCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        refreshSubmitEnabledStatus();
    }

    @OnClick(R.id.btnSubmit)
    public void onBtnSubmitClicked(View view) {
        // Unknown target values match no branch, and the screen still finishes below.
        if (argTargetView.equals(ARG_TARGET_SIGN_UP_EMAIL)) {
            Navigator.navigateToSignUpActivity(this);
        } else if (argTargetView.equals(ARG_TARGET_SIGN_UP_SMS)) {
            Navigator.navigateToPhoneTwoFactorAuthActivity(this, "sign_up");
        } else if (argTargetView.equals(ARG_TARGET_GUEST_USER)) {
            IntentHelp
                    .build(this, SplashActivity.class)
                    .setExtras(BundleHelp
                            .build()
                            .putBoolean("create_guest_account", true)
                            .getBundle())
                            .startActivity();
        }

        // Runs after every branch, so this screen is never left in the back stack behind the next
        // one.
        finish();
    }

    /**
     * Drives the loading indicators: onPageStarted shows the progress bar, and onPageFinished
     * hides it, stops the swipe spinner and reveals the WebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            progressBar.setVisibility(View.GONE);
            if (TermsOfServiceGDPRActivity.this.webView != null) {
                TermsOfServiceGDPRActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the progress bar is hidden here; the swipe spinner is stopped by
            // onPageFinished.
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * swipeRefreshLayout is checked twice because the unbind method in the companion binding class
     * sets it to null, and that can happen between posting and running the runnable.
     */
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            runOnUiThread(() -> swipeRefreshLayout.post(() -> {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }));
        }
    }

    private void hideLoading() {
        if (swipeRefreshLayout != null) {
            runOnUiThread(() -> swipeRefreshLayout.post(() -> {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }));
        }
    }

    /**
     * Keeps the rule that submit is enabled exactly when the agree box is checked; called from the
     * checkbox listener, refresh and renderWL.
     */
    private void refreshSubmitEnabledStatus() {
        btnSubmit.setEnabled(checkAgree.isChecked());
    }

    /**
     * The presenter is created on the first call only, and setupWhiteLabel waits for its
     * user-environment callback; later calls, such as a swipe refresh, run setupWhiteLabel at
     * once.
     */
    private void initWL() {
        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(userEnv -> setupWhiteLabel());
        } else {
            setupWhiteLabel();
        }
    }

    /**
     * Starts three independent asynchronous requests on a new repository: the legal form values,
     * the sign-up screen styling and the CDN base URL; their results may arrive in any order.
     */
    private void setupWhiteLabel() {
        WhiteLabelRepository mWhiteLabelRepository = new WhiteLabelDataRepository(getContext());

        GetLegalFormValues interactor = new GetLegalFormValues(mWhiteLabelRepository,
                new JobExecutor(), new UIThread());
        interactor.execute(new LegalFormSubscriber());

        GetSignUpScreen interactor1 = new GetSignUpScreen(mWhiteLabelRepository,
                new JobExecutor(), new UIThread());
        interactor1.execute(new WLSubscriber());

        // The URL is kept in the CDNRepository singleton, so other code reads it from there rather
        // than from this screen.
        mWhiteLabelRepository
                .getTechnicalOtherCDNUrl()
                .subscribe(cdnUrl -> {
                    // Store the CDN base url for later use
                    CDNRepository.getInstance().setCDNurl(cdnUrl);
                }, Throwable::printStackTrace);
    }

    private void renderWL(final SignUpScreen signUpScreen) {
        // Button
        String loginBtnColor = signUpScreen.getLoginButtonColor();
        if (btnSubmit != null && loginBtnColor != null) {
            // A radius of 0 gives the button square corners.
            float radius = 0;
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(radius);
            shape.setColor(Color.parseColor(loginBtnColor));
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
            };
            // The disabled colour keeps the last six hex digits and sets alpha 0x55 (85 of 255,
            // about 33%); e.g. "#FF8800" or "#CCFF8800" both give "#55FF8800". The string must
            // therefore end in six hex digits.
            int[] colors = new int[]{
                    Color.parseColor(loginBtnColor),
                    Color.parseColor("#55" + loginBtnColor.substring(loginBtnColor.length() - 6)) // disabled: same color with 0x55 alpha
            };
            // This state list replaces the single colour set above, so the background follows the
            // enabled state toggled by refreshSubmitEnabledStatus.
            shape.setColor(new ColorStateList(states, colors));
            btnSubmit.setBackground(shape);
        }
        refreshSubmitEnabledStatus();

        // Background
        Uri uriBackground = AWSUtils.getUri(signUpScreen.getPathBackground(),
                signUpScreen.getNameBackground());
        // Shows white while the image loads and gray if it fails; fit plus centerCrop scales the
        // image to fill ivBackground, cropping any overflow.
        Picasso.with(this)
                .load(uriBackground)
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .fit()
                .centerCrop()
                .into(ivBackground);
    }

    /**
     * With null values or no usable URL, the page is never loaded and only an error is logged.
     */
    private void renderLegalForm(final WhiteLabelSettingResponse.LegalFormValues legalFormValues) {
        if (legalFormValues == null) {
            LogCat.e(TAG, "Legal form values on WL is null, failed to load ToS/GDPR");
            return;
        }

        // 1. render asset_path, if it's empty => 2.
        // 2. render linkto_url, if it's empty => Error
        if (!TextUtils.isEmpty(legalFormValues.combo_asset_path)) {
            webView.loadUrl(legalFormValues.combo_asset_path);
        } else if (!TextUtils.isEmpty(legalFormValues.combo_linkto_url)) {
            webView.loadUrl(legalFormValues.combo_linkto_url);
        } else {
            LogCat.e(TAG, "Failed to find a valid url for ToS/GDPR");
        }
    }

    private void settingWebView() {
        // Also turns on JavaScript, as onCreate does, with render priority set to high.
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);

        // KITKAT is API 19; from there on the WebView draws on a hardware layer, and on older
        // versions it uses a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Gets the legal form settings: inactive settings skip the page, and anything else is passed
     * to renderLegalForm.
     */
    private class LegalFormSubscriber extends DefaultSubscriber<WhiteLabelSettingResponse.LegalFormValues> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failure stops here; a swipe refresh runs the white-label requests again.
            hideLoading();
        }

        @Override
        public void onNext(WhiteLabelSettingResponse.LegalFormValues legalFormValues) {
            super.onNext(legalFormValues);
            // An inactive legal form acts as if the user agreed: it goes straight to the
            // destination and finishes. Null values fall through to renderLegalForm, which logs
            // and returns.
            if (legalFormValues != null && !legalFormValues.active) {
                // Passing null is fine because onBtnSubmitClicked never reads its view parameter.
                TermsOfServiceGDPRActivity.this.onBtnSubmitClicked(null);
                return;
            }
            renderLegalForm(legalFormValues);
        }
    }

    /**
     * Gets the sign-up screen styling and applies it through renderWL; a failure only stops the
     * swipe spinner.
     */
    private class WLSubscriber extends DefaultSubscriber<SignUpScreen> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hideLoading();
        }

        @Override
        public void onNext(SignUpScreen signUpScreen) {
            super.onNext(signUpScreen);
            renderWL(signUpScreen);
        }
    }
}
