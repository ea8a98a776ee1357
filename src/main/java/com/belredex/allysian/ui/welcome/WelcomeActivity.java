/*
 * Shows a two-page welcome pager styled from white-label data and sends the user on to sign-up,
 * login or an endpoint chooser. On create it makes sure the white-label environment is set through
 * the presenter, then loads the welcome-screen model asynchronously. The subscriber colors the
 * buttons and fills the pager, and it re-runs setup on error. Each resume wipes one preferences
 * file and all rows of the local tables, then tears down the socket manager. An endpoint returned
 * by the chooser is saved and the server API is rebuilt with it.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;

    @BindView(R.id.choose_endpoint_text)
    AppCompatTextView endpointTextView;

    /**
     * Injected in onCreate; the exit button set up in the pager adapter calls it to log the user
     * out.
     */
    @Inject
    UserLogOut userLogOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view work, so userLogOut is set by the time the pager pages
        // are built.
        SkylabApplication.getAppComponent().getWelcomeSubcomponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The layout has to be in place before initWL, because setup and rendering look up its
        // views.
        setContentView(R.layout.activity_welcome);
        initWL();
    }

    /**
     * Creates and binds the presenter only when none exists. The callback's result is ignored, so
     * setupWhiteLabel runs whether or not the environment call reports success. When a presenter
     * already exists, it goes straight to setup.
     */
    private void initWL() {
        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSetWhiteLabelEnvSuccess -> {
                setupWhiteLabel();
            });
        } else {
            setupWhiteLabel();
        }
    }

    /**
     * Starts the welcome-screen use case, whose result arrives in WelcomeWLSubscriber, and
     * separately reads the CDN URL into the shared CDNRepository singleton; a failed CDN read is
     * only printed. The endpoint chooser text is hidden here, so it cannot be clicked once setup
     * has run.
     */
    private void setupWhiteLabel() {
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetWelcomeScreen welcome = new GetWelcomeScreen(
                whiteLabelRepository,
                new JobExecutor(),
                new UIThread());
        welcome.execute(new WelcomeWLSubscriber());
        whiteLabelRepository.getTechnicalOtherCDNUrl()
                .subscribe(s -> CDNRepository.getInstance().setCDNurl(s), Throwable::printStackTrace);
        endpointTextView.setVisibility(View.GONE);
    }

    @OnClick(R.id.btSignUp)
    public void signUp() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Welcome_Signup", "Clicked");
        Navigator.navigateToSignUpSignInActivity(this, SignUpSignInActivity.TYPE_SIGN_UP, false);
    }

    @OnClick(R.id.btLogin)
    public void login() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Welcome_Login", "Clicked");
        Navigator.navigateToSignUpSignInActivity(this, SignUpSignInActivity.TYPE_LOG_IN, false);
    }


    @OnClick(R.id.choose_endpoint_text)
    public void endpointChooser() {
        Navigator.openEndpoint(this);
    }


    /**
     * Runs on every return to this screen, not only the first display: an analytics event, then
     * the local data wipe, then the socket manager is disconnected and destroyed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AltazoManager.getInstance().sendAnalytics("Usage", "Welcome", "Loaded");
        clearAllData();
        clearAllTables();
        Dependencies.getSocketManager().disconnect();
        Dependencies.getSocketManager().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a result with request code 2001 that carries data is handled. Its
            // current_endpoint extra is stored as the base URL, and the server API is rebuilt so
            // that later calls use it.
            if (requestCode == 2001 && data != null) {
                String currentEndpoint = data.getStringExtra("current_endpoint");
                Timber.e("---------- ENDPOINT --- " + currentEndpoint);
                PreferencesManager.setBaseURL(this, currentEndpoint);
                Dependencies.rebuildServerAPIWithUrl(getApplication(), currentEndpoint);
            }
        }
    }

    /**
     * Clears only the NOTIFICATION_PRE preferences file; apply writes the change asynchronously.
     */
    private void clearAllData() {
        SharedPreferences sharedPreferences = getSharedPreferences("NOTIFICATION_PRE", MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = sharedPreferences.edit();
        dataEditor.clear();
        dataEditor.apply();
    }

    // Empties every user table of the local database
    private void clearAllTables() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<String> tables = new ArrayList<String>();
        // Column 1 of sqlite_master is the object name. The query lists every table, including the
        // internal ones filtered out below.
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String tableName = cursor.getString(1);
            // android_metadata and sqlite_sequence are kept, so any AUTOINCREMENT counters are
            // left as they are. In the other tables rows are deleted, but the tables and their
            // schema stay.
            if (!tableName.equals("android_metadata") &&
                    !tableName.equals("sqlite_sequence"))
                tables.add(tableName);
            cursor.moveToNext();
        }
        cursor.close();
        for (String tableName : tables) {
            db.execSQL("DELETE FROM " + tableName);
        }
    }

    /**
     * On error it runs setupWhiteLabel again, which builds a new repository and restarts the whole
     * load, including the CDN lookup.
     */
    private class WelcomeWLSubscriber extends DefaultSubscriber<WelcomeScreenModel> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            setupWhiteLabel();
        }

        @Override
        public void onNext(WelcomeScreenModel model) {
            super.onNext(model);
            renderWLWelcome(model);
        }
    }

    /**
     * Colors both buttons with one shared flat GradientDrawable, but only when both buttons are
     * found and a color is given. Color.parseColor throws IllegalArgumentException for text it
     * cannot parse. The indicator is attached only after the pager has its adapter.
     */
    private void renderWLWelcome(WelcomeScreenModel welcomeScreenModel) {
        Button btSignUp = (Button) findViewById(R.id.btSignUp);
        Button btLogin = (Button) findViewById(R.id.btLogin);
        String buttomColor = welcomeScreenModel.getBackgroundButtom();

        if (btSignUp != null && btLogin != null && buttomColor != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(0);
            shape.setColor(Color.parseColor(buttomColor));
            btSignUp.setBackground(shape);
            btLogin.setBackground(shape);
        }
        viewpager.setAdapter(new WelcomePagerAdaptor(welcomeScreenModel));
        // With two pages, this keeps both of them instantiated.
        viewpager.setOffscreenPageLimit(2);

        circlePageIndicator.setViewPager(viewpager);
    }

    /**
     * Always two pages. Position 0 shows the background and logo images, and position 1 shows the
     * HTML welcome message with a second background.
     */
    private class WelcomePagerAdaptor extends PagerAdapter {

        private WelcomeScreenModel welcomeScreenModel;

        WelcomePagerAdaptor(WelcomeScreenModel welcomeScreenModel) {
            this.welcomeScreenModel = welcomeScreenModel;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the added root view as the key, so an identity comparison
            // matches a page to its view.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(WelcomeActivity.this);
            View layout;

            // The exit button is shown only when the portal splash screen is part of the build
            final String portalClassName = "com.belredex.allysian.ui.welcome.SplashPortalActivity";
            // Whether Class.forName succeeds is the only test here. The inflated layout is never
            // added anywhere; its being non-null serves as the flag. The exit button is looked up
            // on the activity, not on that layout.
            try {
                Class.forName(portalClassName);
                layout = inflater.inflate(R.layout.activity_welcome, collection, false);
            } catch (ClassNotFoundException e) {
                layout = null;
            }
            if (layout != null) {
                final View btExit = findViewById(R.id.btExit);
                btExit.setVisibility(View.VISIBLE);
                btExit.setOnClickListener(v -> userLogOut.logOutUser());
            }

            View rootView = inflater.inflate(R.layout.pager_item_welcome, collection, false);
            ImageView imageViewWelcome = rootView.findViewById(R.id.imageViewWelcome1);
            ImageView imageViewWelcome2 = rootView.findViewById(R.id.imageViewWelcome2);
            ImageView imageLogo = rootView.findViewById(R.id.imageLogo);
            WebView webTitle = rootView.findViewById(R.id.txtIntro);
            LinearLayout lnWelcome = rootView.findViewById(R.id.lnWelcome);
            RelativeLayout rlWelcome1 = rootView.findViewById(R.id.rlWelcome1);
            RelativeLayout rlWelcome2 = rootView.findViewById(R.id.rlWelcome2);
            switch (position) {
                case 0:
                    rlWelcome1.setVisibility(View.VISIBLE);
                    rlWelcome2.setVisibility(View.GONE);
                    AWSUtils.displayImage(WelcomeActivity.this, imageViewWelcome, null,
                            welcomeScreenModel.getPathBackgroundImage(), welcomeScreenModel.getNameBackgroundImage());
                    AWSUtils.displayImage(WelcomeActivity.this, imageLogo, null,
                            welcomeScreenModel.getPathLogoImage(), welcomeScreenModel.getNameLogoImage());
                    break;
                case 1:
                    rlWelcome1.setVisibility(View.GONE);
                    rlWelcome2.setVisibility(View.VISIBLE);
                    // Fully transparent ARGB, so the WebView paints no background of its own.
                    webTitle.setBackgroundColor(0x00000000);
                    // Example: color "#336699" and html "Hello" give "<font
                    // color='#336699'>Hello</font>". That is passed with the css to
                    // getHtmlWithCustomFont, then loaded with no base URL.
                    webTitle.loadDataWithBaseURL(null, StringUtil.getHtmlWithCustomFont("<font color='" + welcomeScreenModel.getColorMessage() + "'>" + welcomeScreenModel.getHtml() + "</font>", welcomeScreenModel.getCss()), "text/html", "UTF-8", null);
                    // Any value other than "center", including none, keeps the
                    // layout's default placement.
                    if ("center".equals(welcomeScreenModel.getWelcomeMessagePosition())) {
                        // The cast assumes the WebView's parent is a RelativeLayout. The
                        // CENTER_VERTICAL rule takes effect only once the params are set back.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        webTitle.setLayoutParams(layoutParams);
                    }
                    AWSUtils.displayImage(WelcomeActivity.this, imageViewWelcome2, null,
                            welcomeScreenModel.getPathBackground2Image(), welcomeScreenModel.getNameBackground2Image());
                    break;
            }
            // The page view must be added to the container here; destroyItem removes the same
            // view.
            collection.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }
    }
}
