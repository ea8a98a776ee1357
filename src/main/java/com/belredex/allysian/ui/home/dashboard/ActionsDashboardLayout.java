/*
 * A home-screen dashboard view that builds its action buttons and background from the white-label
 * settings in the static WhiteLabelSettingActivity.whiteLabelSettingPresenter, and passes taps to
 * a Listener supplied by the host. onFinishInflate binds the views and calls setupDashboard. That
 * picks one of several button layouts by a string key, then fills each button's icon, title, ring
 * and click handler from the configured button list by position. It then loads the background
 * through a Picasso Target, which also blurs a snapshot of the frame behind the buttons. Button
 * taps go through kindLinkTo, which maps a link-kind string to a Listener callback, a web page or
 * a deep link. The host also pushes progress numbers into the set*Value methods and toggles the
 * training block with setCognifitTraining; with no presenter the white-label setup is skipped, and
 * taps that arrive with no Listener are dropped except deep links.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.view.ActionDashBoardView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Meant to be inflated from XML: the only constructor is the two-argument one and all setup starts
 * in onFinishInflate, so an instance built in code would leave every bound field null.
 */
public final class ActionsDashboardLayout extends FrameLayout {

    /**
     * Duration passed to every setProgressWithAnimation call in the set*Value methods.
     */
    private static final int DURATION_ANIMATION = 400;

    /**
     * Layout keys as they arrive from the white-label settings; settingActionDashboardItems
     * matches them exactly, case included, and any key not listed falls back to the four-button
     * single-row layout.
     */
    private static final String ONE_BUTTON_CENTER = "1_button_center";
    private static final String ONE_BUTTON_RIGHT = "1_button_right";
    private static final String TWO_BUTTONS_ONE_LEVEL = "2_buttons_1_level";
    private static final String THREE_BUTTONS_ONE_LEVEL = "3_buttons_1_level";
    private static final String FOUR_BUTTONS_ONE_LEVEL = "4_buttons_1_level";
    private static final String FOUR_BUTTONS_THREE_LEVEL = "4_buttons_3_levels";
    private static final String THREE_BUTTONS_TWO_LEVEL = "3_buttons_2_levels";
    private static final String THREE_BUTTONS_TWO_LEVEL_STRETCH = "3_button_2_levels_stretch";
    private static final String FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_BOTTOM = "5_buttons_2_levels_button_align_center_text_bottom";
    private static final String FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_TOP = "5_buttons_2_levels_button_align_center_text_around";
    private static final String FIVE_BUTTONS_TWO_LEVEL_ALIGN_JUSTIFY_TEXT_TOP = "5_buttons_2_levels_button_align_justify_text_around";
    private static final String FIVE_BUTTONS_THREE_LEVEL_ALIGN_JUSTIFY_TEXT_TOP = "5_buttons_3_levels_button_align_justify_text_around";
    private static final String EIGHT_BUTTONS_TWO_LEVEL_TEXT_BOTTOM = "8_buttons_2_levels_text_bottom";
    private static final String EIGHT_BUTTONS_TWO_LEVEL_TEXT_TOP = "8_buttons_2_levels_text_around";
    private static final String SIX_BUTTONS_TWO_LEVEL_TEXT_TOP = "6_buttons_2_levels_text_around";
    private static final String SIX_BUTTONS_TWO_LEVEL_TEXT_BOTTOM = "6_buttons_2_levels_text_bottom";
    private static final String SEVEN_BUTTONS_TWO_LEVEL_TEXT_TOP = "7_buttons_2_levels_text_around";

    @BindView(R.id.pb2Nutrition)
    CircularProgressBar pbNutrition;
    @BindView(R.id.pbLearn)
    CircularProgressBar pbLearn;
    @BindView(R.id.pbDaily)
    CircularProgressBar pbDaily;
    @BindView(R.id.pbWeekly)
    CircularProgressBar pbWeekly;
    @BindView(R.id.pbMonthly)
    CircularProgressBar pbMonthly;
    @BindView(R.id.txtNutritionValue)
    AppCompatTextView txtNutritionValue;
    @BindView(R.id.txtLearnValue)
    AppCompatTextView txtLearnValue;
    @BindView(R.id.txtDailyValue)
    AppCompatTextView txtDailyValue;
    @BindView(R.id.txtWeeklyValue)
    AppCompatTextView txtWeeklyValue;
    @BindView(R.id.txtMonthlyValue)
    AppCompatTextView txtMonthlyValue;
    @BindView(R.id.llActionDashBoard)
    LinearLayout llActionDashBoard;
    @BindView(R.id.flDashBoardAllysian)
    FrameLayout flDashBoardAllysian;
    @BindView(R.id.flDashBoardWhiteLabel)
    FrameLayout flDashBoardWhiteLabel;
    @BindView(R.id.ivBackgroundDashBoard)
    ImageView ivBackgroundDashBoard;

    @BindView(R.id.ivDaily)
    ImageView ivDaily;

    @BindView(R.id.ivLearn)
    ImageView ivLearn;

    @BindView(R.id.ivBrain)
    ImageView ivBrainBackGround;

    @BindView(R.id.txtTitleActionBoard)
    AppCompatTextView txtTitleActionBoard;

    /**
     * Null until setListener and again after remove(); every dispatch checks it, so taps in that
     * window are dropped, except the deep-link fallback in kindLinkTo.
     */
    private Listener listener;

    /**
     * Shows the loaded background and applies a blurred copy of it behind every dashboard button.
     */
    private Target mTarget = new Target() {
        // Picasso calls this on the main thread with the decoded background. The target is kept in
        // a field because Picasso references targets weakly, so a target held only by the request
        // could be collected before it fires.
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // actionDashBoard stays null until settingActionDashboardItems has inflated a layout;
            // without it there are no buttons to receive the blur, so the bitmap is not applied at
            // all.
            LinearLayout actionBoard = actionDashBoard;
            if (ivBackgroundDashBoard == null || actionBoard == null) {
                return;
            }
            // Set first so the snapshot taken after the next layout pass already contains the new
            // background.
            ivBackgroundDashBoard.setImageBitmap(bitmap);
            View root = findViewById(R.id.flDashBoardWhiteLabel);
            if (root != null) {
                // The snapshot needs the frame measured and drawn with the new image, so it waits
                // for the next global layout instead of being taken at once.
                root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first call so the snapshot and blur run once per loaded
                        // bitmap rather than on every later layout pass.
                        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        android.content.Context context = getContext();
                        try {
                            // One blurred copy of the whole white-label frame is made, and the
                            // same Bitmap instance is set on every button found below.
                            Bitmap blurBitmap = AWSUtils.FastBlur.blur(context, 25,
                                    AWSUtils.FastBlur.drawViewToBitmap(null, root));
                            // Button ids 1 to 8 are looked up one by one; a layout with fewer
                            // buttons has no view for the higher ids, and those null lookups are
                            // skipped.
                            ActionDashBoardView itemActionView1 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_1);
                            if (itemActionView1 != null) {
                                itemActionView1.ivBlurBackground.setImageBitmap(blurBitmap);
                            }
                            ActionDashBoardView itemActionView2 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_2);
                            if (itemActionView2 != null) {
                                itemActionView2.ivBlurBackground.setImageBitmap(blurBitmap);
                            }

                            ActionDashBoardView itemActionView3 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_3);
                            if (itemActionView3 != null) {
                                itemActionView3.ivBlurBackground.setImageBitmap(blurBitmap);
                            }
                            ActionDashBoardView itemActionView4 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_4);
                            if (itemActionView4 != null) {
                                itemActionView4.ivBlurBackground.setImageBitmap(blurBitmap);
                            }
                            ActionDashBoardView itemActionView5 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_5);
                            if (itemActionView5 != null) {
                                itemActionView5.ivBlurBackground.setImageBitmap(blurBitmap);
                            }
                            ActionDashBoardView itemActionView6 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_6);
                            if (itemActionView6 != null) {
                                itemActionView6.ivBlurBackground.setImageBitmap(blurBitmap);
                            }
                            ActionDashBoardView itemActionView7 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_7);
                            if (itemActionView7 != null) {
                                itemActionView7.ivBlurBackground.setImageBitmap(blurBitmap);
                            }
                            ActionDashBoardView itemActionView8 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_8);
                            if (itemActionView8 != null) {
                                itemActionView8.ivBlurBackground.setImageBitmap(blurBitmap);
                            }
                        } catch (Exception e) {
                            // do nothing here.
                        }
                    }
                });
            }
        }

        // A failed load leaves the background image and the button blurs as they were.
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    @BindView(R.id.ll_action_one_level)
    LinearLayout actionOneLevelView;

    @BindView(R.id.ll_action_second_level)
    LinearLayout actionSecondLevelView;

    @BindView(R.id.item_brain_enhancing_actions_layout)
    View actionLayoutAllysian;
    @BindView(R.id.llBusinessAction)
    View bussinessActionView;

    @BindView(R.id.llTraining)
    LinearLayout llTraining;

    @BindView(R.id.imgLearn)
    ImageView imgLearn;
    @BindView(R.id.fmLearn)
    FrameLayout fmLearn;

    /**
     * Localized text keyed by feature name, taken from HomeActivity in setupDashboard and cleared
     * by remove().
     */
    private HashMap<String, String> mapInfoItems;

    /**
     * Set only through isVisibleBusinessActions and read only by setupBackground, so it has to be
     * set before setNutritionValue for the matching background to be chosen.
     */
    private boolean isCognifitVisible;

    /**
     * The container holding the inflated button layout; null until settingActionDashboardItems
     * inflates one, and each later step checks it.
     */
    private LinearLayout actionDashBoard;
    /**
     * Ids from buttons whose link kind is "action"; itemButton appends on every setup pass and
     * nothing in this class clears the list.
     */
    private List<Long> listIdActions = new ArrayList<>();

    /**
     * Implemented by the host screen. kindLinkTo and the click handlers pick one method per tap;
     * the String passed to the chat, contact, tags, channel, groups and training callbacks is the
     * link kind itself.
     */
    public interface Listener {
        void onBodyViewClick();

        void onNutritionViewClick();

        void onTrainingViewClick();

        void onMonthlyClick();

        void onWeeklyClick();

        void onNextAvailableLesson();

        void onSelfieClick(WhiteLabelSettingResponse.LinktoData linktoData);

        void onExternalUrlClick(String url, Map<String, String> headers);

        void onSupportEmailClick(String email, String subject);

        void onLinkTo(long linkToId, String nameActions);

        void onInternalUrlClick(String url);

        void onComingSoonClick();

        void onChatClick(String value);

        void onContactClick(String value);

        void onTagsClick(String value);

        void onChannelClick(String value);

        void onGroupsClick(String value);

        void onTrainingClick(String value);

        void onProfileClick();

        void onInterestsClick();

        void onNotificationCenter();

        void onShareClick();

        void onChallengeClick(WhiteLabelSettingResponse.LinktoData linktoData);

        void onTournamentClick(WhiteLabelSettingResponse.LinktoData linktoData);

        void onChangeEcosystems(WhiteLabelSettingResponse.LinktoData linktoData);
    }

    /**
     * Does no setup, because the bound children do not exist until inflation finishes.
     */
    public ActionsDashboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the Picasso target, the info map and the listener so the view stops holding them;
     * after this, every tap branch that needs the listener does nothing.
     */
    public void remove() {
        mTarget = null;
        if (mapInfoItems != null) mapInfoItems.clear();
        mapInfoItems = null;
        listener = null;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before setupDashboard, which reads the bound views.
        ButterKnife.bind(this);
        setupDashboard();
    }

    /**
     * Can run again to rebuild the buttons, because settingActionDashboardItems clears the
     * container before inflating a new layout.
     */
    public void setupDashboard() {
        settingWhiteLabel();
        // HomeActivity.mapInfoItems must be filled before this view is inflated, since the next
        // line reads it without a null check; a missing key gives a null title, which the TextView
        // shows as empty.
        mapInfoItems = HomeActivity.mapInfoItems;
        String actionTitle = mapInfoItems.get("home_screen_feature_actions");
        txtTitleActionBoard.setText(actionTitle);
    }

    private void settingWhiteLabel() {
        // With no presenter nothing white-label is applied: the daily icon, the button layout and
        // the background all stay as inflated.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null) return;
        // A null file leaves ivDaily with its icon from the XML layout.
        File btnActionDaily = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getDashboardButtonsDaily();
        if (btnActionDaily != null) {
            AWSUtils.loadingImageWithFile(getContext(), ivDaily, btnActionDaily);
        }
        settingActionDashboard();
    }

    private void settingActionDashboard() {
        // The white-label frame replaces the Allysian one whenever a presenter exists.
        flDashBoardAllysian.setVisibility(GONE);
        flDashBoardWhiteLabel.setVisibility(VISIBLE);
        // Items go before the background because the Picasso target reads actionDashBoard, and
        // Picasso can deliver a bitmap it already holds in memory before into() returns.
        settingActionDashboardItems();
        settingActionDashboardBackground();
    }

    /**
     * Taps on the learn image or text build a fixed link payload and send it down the same
     * task_type path a configured button would take, which ends in onSelfieClick.
     */
    @OnClick({R.id.img_learn, R.id.txt_learn})
    public void comingSoonAction() {
        WhiteLabelSettingResponse.LinktoData data = new WhiteLabelSettingResponse.LinktoData();
        data.title = "Selfies/Selfie/Selfie";
        data.value = 29;
        data.help_text = "value is task type id";
        String url = "";
        Map<String, String> headers = null;
        // The task_type branch does not read the empty url or the null headers.
        kindLinkTo("task_type", data, url, headers);
    }

    private void settingActionDashboardBackground() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null) return;
        File backgroundFile = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getActionsDashboardBackground();
        // A missing local file starts a download only if storage write permission is granted. The
        // download does not feed this call, which falls back to the remote URI below.
        if (backgroundFile == null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            WhiteLabelSettingActivity.whiteLabelSettingPresenter.downloadActionsDashboardBackground();
        }
        // The local file is used only with read permission. Otherwise, or when the file is
        // missing, the remote URI is tried; with neither, nothing loads and the XML background
        // stays.
        if (backgroundFile != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Picasso.with(getContext())
                    .load(backgroundFile)
                    .priority(Picasso.Priority.HIGH)
                    .noPlaceholder()
                    .into(mTarget);
        } else if (WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUriActionsDashboardBackground() != null) {
            Picasso.with(getContext()).load(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUriActionsDashboardBackground())
                    .into(mTarget);
        }
        /** height */
        String heightBackground = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getHeightActionsActionDashboard();
        // The height must be a plain integer string, because Integer.parseInt throws
        // NumberFormatException on anything else, such as "180px". An empty value keeps the XML
        // height; "180" sets both the image and its frame to 180 through UIUtils.
        if (!TextUtils.isEmpty(heightBackground)) {
            int heightLayout = Integer.parseInt(heightBackground);
            UIUtils.updateHeightLayout(ivBackgroundDashBoard, heightLayout);
            UIUtils.updateHeightLayout(flDashBoardWhiteLabel, heightLayout);
        }
    }

    private void settingActionDashboardItems() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null) return;
        // The key picks one resource layout: "6_buttons_2_levels_text_bottom" inflates
        // item_6_buttons_2_levels_text_bottom, while an unknown key such as "9_buttons" gets
        // item_4_buttons_1_level.
        String kindOfLayout = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getKindActionDashBoardLayout();
        if (llActionDashBoard != null && !TextUtils.isEmpty(kindOfLayout)) {
            // Cleared first so a repeated setup replaces the earlier button layout instead of
            // stacking a second one beside it.
            llActionDashBoard.removeAllViews();
            int idLayout;
            switch (kindOfLayout) {
                case ONE_BUTTON_CENTER:
                    idLayout = R.layout.item_1_button_center;
                    break;
                case ONE_BUTTON_RIGHT:
                    idLayout = R.layout.item_1_button_right;
                    break;
                case TWO_BUTTONS_ONE_LEVEL:
                    idLayout = R.layout.item_2_buttons_1_level;
                    break;
                case THREE_BUTTONS_ONE_LEVEL:
                    idLayout = R.layout.item_3_buttons_1_level;
                    break;
                case FOUR_BUTTONS_THREE_LEVEL:
                    idLayout = R.layout.item_4_buttons_3_level;
                    break;
                case THREE_BUTTONS_TWO_LEVEL:
                    idLayout = R.layout.item_3_buttons_2_levels;
                    break;
                case THREE_BUTTONS_TWO_LEVEL_STRETCH:
                    idLayout = R.layout.item_3_buttons_2_levels_stretch;
                    break;
                case FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_BOTTOM:
                    idLayout = R.layout.item_5_buttons_2_levels_align_center_text_bottom;
                    break;
                case FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_TOP:
                    idLayout = R.layout.item_5_buttons_2_levels_align_center_text_top;
                    break;
                case FIVE_BUTTONS_TWO_LEVEL_ALIGN_JUSTIFY_TEXT_TOP:
                    idLayout = R.layout.item_5_buttons_2_levels_align_justify_text_top;
                    break;
                case FIVE_BUTTONS_THREE_LEVEL_ALIGN_JUSTIFY_TEXT_TOP:
                    idLayout = R.layout.item_5_buttons_3_levels_align_justify_text_top;
                    break;
                case EIGHT_BUTTONS_TWO_LEVEL_TEXT_BOTTOM:
                    idLayout = R.layout.item_8_buttons_2_levels_text_bottom;
                    break;
                case EIGHT_BUTTONS_TWO_LEVEL_TEXT_TOP:
                    idLayout = R.layout.item_8_buttons_2_levels_text_top;
                    break;
                case SIX_BUTTONS_TWO_LEVEL_TEXT_BOTTOM:
                    idLayout = R.layout.item_6_buttons_2_levels_text_bottom;
                    break;
                case SIX_BUTTONS_TWO_LEVEL_TEXT_TOP:
                    idLayout = R.layout.item_6_buttons_2_levels_text_top;
                    break;
                case SEVEN_BUTTONS_TWO_LEVEL_TEXT_TOP:
                    idLayout = R.layout.item_7_buttons_2_levels_text_top;
                    break;
                case FOUR_BUTTONS_ONE_LEVEL:
                default:
                    idLayout = R.layout.item_4_buttons_1_level;
                    break;
            }
            // Inflated with a null parent, so layout attributes on the layout's root are ignored
            // and addView gives it the container's default params.
            View view = inflate(getContext(), idLayout, null);
            llActionDashBoard.addView(view);
            // From here on, the rest of the class and the Picasso target find the buttons through
            // this field.
            actionDashBoard = llActionDashBoard;
        }
        // If the key is empty on the first pass this is still null and all styling is skipped; on
        // a later pass the layout inflated before is restyled instead.
        if (actionDashBoard == null) return;
        String alignmentActions = WhiteLabelSettingActivity.whiteLabelSettingPresenter.alignmentActionsActionDashboard();
        // Alignment maps through getGravity: "top" to TOP, "middle" to CENTER_VERTICAL, anything
        // else to BOTTOM.
        if (!TextUtils.isEmpty(alignmentActions)) {
            int gravity = getGravity(alignmentActions);

            actionDashBoard.setGravity(gravity);
        }
        /** padding */
        String paddingActionDashBoard = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getPaddingActionDashboard();
        if (!TextUtils.isEmpty(paddingActionDashBoard)) {
            int padding = Integer.parseInt(paddingActionDashBoard);
            // Padding goes on the side the buttons are aligned to. With alignment "top" and
            // padding "24" the call is setPadding(0, 24, 0, 0); "middle" resets all padding to
            // zero; an empty or unknown alignment gives BOTTOM, so "24" becomes bottom padding.
            if (getGravity(alignmentActions) == Gravity.TOP) {
                actionDashBoard.setPadding(0, padding, 0, 0);
            } else if (getGravity(alignmentActions) == Gravity.CENTER_VERTICAL) {
                actionDashBoard.setPadding(0, 0, 0, 0);
            } else if (getGravity(alignmentActions) == Gravity.BOTTOM) {
                actionDashBoard.setPadding(0, 0, 0, padding);
            }
        }
        //setTextColor
        String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getActionDashboardButtonMobileTextColor();
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // other text, which would propagate out of setup here.
        if (!TextUtils.isEmpty(color)) {
            txtTitleActionBoard.setTextColor(Color.parseColor(color));
        }

        // Runs last so every button is filled inside the layout chosen above.
        kindIOfLayout(kindOfLayout);
    }

    /**
     * Fills button slots 1 to 8 from list positions 0 to 7. itemButton returns early for slots the
     * layout lacks or the list does not reach, so a three-button layout with five configured
     * buttons shows only the first three.
     */
    private void kindIOfLayout(String kindOfLayout) {
        ActionDashBoardView itemActionView1 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_1);
        itemButton(itemActionView1, 0);

        ActionDashBoardView itemActionView2 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_2);
        itemButton(itemActionView2, 1);

        ActionDashBoardView itemActionView3 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_3);
        itemButton(itemActionView3, 2);

        ActionDashBoardView itemActionView4 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_4);
        itemButton(itemActionView4, 3);

        ActionDashBoardView itemActionView5 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_5);
        itemButton(itemActionView5, 4);

        ActionDashBoardView itemActionView6 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_6);
        itemButton(itemActionView6, 5);

        ActionDashBoardView itemActionView7 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_7);
        itemButton(itemActionView7, 6);

        ActionDashBoardView itemActionView8 = actionDashBoard.findViewById(R.id.item_action_dashboard_button_8);
        itemButton(itemActionView8, 7);
    }

    /**
     * With training hidden, the one-level action row shows and the second-level row and training
     * block are hidden; in both branches the learn image shows and its frame is hidden.
     */
    public void setCognifitTraining(boolean visible) {
        if (visible) {
            setupCognifitDashboard();
        } else {
            llTraining.setVisibility(View.GONE);
            imgLearn.setVisibility(View.VISIBLE);
            fmLearn.setVisibility(View.GONE);
            actionOneLevelView.setVisibility(View.VISIBLE);
            actionSecondLevelView.setVisibility(View.GONE);
        }
    }

    private void setupCognifitDashboard() {
        llTraining.setVisibility(View.VISIBLE);
        imgLearn.setVisibility(View.VISIBLE);
        fmLearn.setVisibility(View.GONE);
        actionOneLevelView.setVisibility(View.GONE);
        actionSecondLevelView.setVisibility(View.VISIBLE);
        // Sizes are converted from dp at the screen density. The brain image and the Allysian
        // action layout each get 290dp of height, and the business block is 210dp tall with a
        // 290dp top margin so it sits right below them. RelativeLayout params here and FrameLayout
        // params in the next two have to match each view's parent type.
        RelativeLayout.LayoutParams paramsBrainBackground = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertDIPToPixels(290));
        ivBrainBackGround.setLayoutParams(paramsBrainBackground);
        ivBrainBackGround.setImageResource(R.drawable.img_brainactions_bg_bandw);
        FrameLayout.LayoutParams paramsActionLayoutAllsyian = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertDIPToPixels(290));
        actionLayoutAllysian.setLayoutParams(paramsActionLayoutAllsyian);
        FrameLayout.LayoutParams businessLayoutAllsyian = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertDIPToPixels(210));
        businessLayoutAllsyian.topMargin = convertDIPToPixels(290);
        bussinessActionView.setLayoutParams(businessLayoutAllsyian);
    }

    /**
     * Scales by display density and truncates toward zero: 290dp at density 2.0 gives 580, and at
     * 2.625 gives 761 rather than 761.25.
     */
    private int convertDIPToPixels(int dip) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
        return (int) px;
    }

    private int getGravity(String alignment) {
        // Null and empty strings fall through to the default, so a missing alignment means BOTTOM,
        // as does any other unknown value, such as "Top" with a capital.
        switch (alignment == null ? "" : alignment) {
            case "top":
                return Gravity.TOP;
            case "middle":
                return Gravity.CENTER_VERTICAL;
            default:
                return Gravity.BOTTOM;
        }
    }

    /**
     * Configures one button from the list entry at the same index; returns without changes when
     * the presenter or list is missing, the list is shorter than index + 1, or the layout has no
     * view for this slot.
     */
    private void itemButton(ActionDashBoardView itemActionView, int index) {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null) return;
        List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtons = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getActionsDashboardButtonsHome();
        // With a list of three entries, index 3 and above stop here.
        if (actionsDashboardButtons == null
                || actionsDashboardButtons.size() <= index
                || itemActionView == null) {
            return;
        }
        WhiteLabelSettingResponse.ActionsDashboardButtons actionsDashboardButton = actionsDashboardButtons.get(index);
        // Icon: a local file is preferred, a download starts when it is missing and write
        // permission is granted, and the remote URI covers the current pass. The optional tint is
        // a color filter over whatever image loads.
        if (itemActionView.ivDashboard != null) {
            ImageView imgDashboard = itemActionView.ivDashboard;
            File iconActionDashboard = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getLocalImageActionsDashboardButtons(index);
            if (iconActionDashboard == null
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.downloadActionsDashboardButtons(index);
            }
            if (iconActionDashboard != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Picasso.with(getContext()).load(iconActionDashboard)
                        .into(imgDashboard);

            } else if (WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUriActionsDashboardButtons(index) != null) {
                Picasso.with(getContext()).load(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUriActionsDashboardButtons(index))
                        .into(imgDashboard);
            }
            if (!TextUtils.isEmpty(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getIconColorActionDashBoard())) {
                imgDashboard.setColorFilter(Color.parseColor(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getIconColorActionDashBoard()));
            }
        }
        if (itemActionView.txtDashboard != null) {
            TextView txtAction = itemActionView.txtDashboard;
            // The title is left as inflated when the entry or its title is null.
            if (actionsDashboardButton != null && actionsDashboardButton.title != null) {
                txtAction.setText(actionsDashboardButton.title);
            }
            if (!TextUtils.isEmpty(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getActionDashboardButtonMobileTextColor())) {
                txtAction.setTextColor(Color.parseColor(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getActionDashboardButtonMobileTextColor()));
            }
        }
        // This view carries both the ring and the tap handler for the button.
        if (itemActionView.ivBackgroundDashBoard != null) {
            ImageView ivBlurBackground = itemActionView.ivBackgroundDashBoard;
            if (!TextUtils.isEmpty(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getEnableRingActionDashBoard())) {
                // Only the exact lowercase "on" shows the ring at full opacity; any other
                // non-empty value makes it fully transparent, and an empty value keeps the XML
                // alpha. A view at alpha 0 still receives clicks.
                float alpha = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getEnableRingActionDashBoard().equals("on") ?
                        1f : 0f;
                ivBlurBackground.setAlpha(alpha);
            }

            // The ring drawable is built only when both color and width are set; either one alone
            // leaves the current image.
            if (!TextUtils.isEmpty(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getRingColorActionDashBoard())
                    && !TextUtils.isEmpty(WhiteLabelSettingActivity.whiteLabelSettingPresenter.getWidthRingActionDashBoard())) {
                ivBlurBackground.setImageDrawable(
                        UIUtils.getShapeImageViewStrokeColor(ivBlurBackground,
                                WhiteLabelSettingActivity.whiteLabelSettingPresenter.getRingColorActionDashBoard(),
                                WhiteLabelSettingActivity.whiteLabelSettingPresenter.getWidthRingActionDashBoard()));
            }

            ivBlurBackground.setOnClickListener(v -> {
                // The analytics event is sent on every tap, before any link check, with a label
                // such as "Chat_Dashboard_Button" for a button titled Chat.
                AltazoManager.getInstance().sendAnalytics("Usage", "Actions", actionsDashboardButton != null ? actionsDashboardButton.title + "_Dashboard_Button" : "Dashboard_Button", "Clicked");
                // A button with no link kind sends analytics and nothing else, which also keeps
                // kindLinkTo from switching on a null string.
                if (actionsDashboardButton != null && actionsDashboardButton.linkto != null && actionsDashboardButton.linkto.value != null) {
                    kindLinkTo(actionsDashboardButton.linkto.value, actionsDashboardButton.linkto_data, actionsDashboardButton.linkto_url(), actionsDashboardButton.linkto_headers());
                }
            });
        }
        // Only "action" links whose data value is 0 or more are recorded; -1 and below, and every
        // other link kind, are skipped.
        if (actionsDashboardButton != null && actionsDashboardButton.linkto !=null && actionsDashboardButton.linkto.value != null
                && actionsDashboardButton.linkto.value.equals("action")
                && actionsDashboardButton.linkto_data != null
                && actionsDashboardButton.linkto_data.value > -1) {
            listIdActions.add(actionsDashboardButton.linkto_data.value);
        }
    }

    /**
     * Dispatches a tap by link kind. linkTo must not be null, since a switch on a null String
     * throws NullPointerException; both callers check this. Every branch except the deep-link
     * default needs a listener.
     */
    private void kindLinkTo(String linkTo, WhiteLabelSettingResponse.LinktoData linktoData, String url, Map<String, String> headers) {
        switch (linkTo) {
            case "external_url":
                if (listener != null && !TextUtils.isEmpty(url)) {
                    // Without headers the host opens the URL through onExternalUrlClick; with
                    // headers Navigator opens the page directly, but the listener check still
                    // gates both paths.
                    if (headers == null) {
                        listener.onExternalUrlClick(url, null);
                    } else {
                        Navigator.openWebExternalURL(getContext(), url, headers);
                    }
                }
                break;
            // Same rule as external_url: headers send even an internal link to Navigator instead
            // of the listener.
            case "internal_url":
                if (listener != null && !TextUtils.isEmpty(url)) {
                    if (headers == null) {
                        listener.onInternalUrlClick(url);
                    } else {
                        Navigator.openWebExternalURL(getContext(), url, headers);
                    }
                }
                break;
            case "email_support":
                // getSupportEmailSubject falls back to an empty string, never null, so only a
                // missing support email stops this callback.
                if (listener != null && getSupportEmail() != null && getSupportEmailSubject() != null) {
                    listener.onSupportEmailClick(getSupportEmail(), getSupportEmailSubject());
                }
                break;
            case "action":
                if (linktoData != null && listener != null) {
                    // This branch always passes an empty name as the second argument.
                    listener.onLinkTo(linktoData.value, "");
                }
                break;
            case "task_type":
            case "photo_verify":
                if (listener != null && linktoData != null) {
                    // Both task_type and photo_verify read linktoData here, so a link of these
                    // kinds without data is ignored.
                    Log.e("Selfie", linktoData.title + " - " + linktoData.value);
                    listener.onSelfieClick(linktoData);
                }
                break;
            case "coming":
                if (listener != null) {
                    listener.onComingSoonClick();
                }
                break;
            // The chat to training branches hand the kind string back to the listener, so
            // onChatClick receives "chat", onTagsClick receives "tags", and so on.
            case "chat":
                if (listener != null) {
                    listener.onChatClick(linkTo);
                }
                break;
            case "contacts":
                if (listener != null) {
                    listener.onContactClick(linkTo);
                }
                break;
            case "tags":
                if (listener != null) {
                    listener.onTagsClick(linkTo);
                }
                break;
            case "channels":
                if (listener != null) {
                    listener.onChannelClick(linkTo);
                }
                break;
            case "groups":
                if (listener != null) {
                    listener.onGroupsClick(linkTo);
                }
                break;
            case "training":
                if (listener != null) {
                    listener.onTrainingClick(linkTo);
                }
                break;
            case "profile":
                if (listener != null) {
                    listener.onProfileClick();
                }
                break;
            case "next_available_lesson":
                if (listener != null) {
                    listener.onNextAvailableLesson();
                }
                break;
            case "set-interests":
                if (listener != null) {
                    listener.onInterestsClick();
                }
                break;
            case "notification_center":
                if (listener != null) {
                    listener.onNotificationCenter();
                }
                break;
            case "share_the_app":
                if (listener != null) {
                    listener.onShareClick();
                }
                break;
            // The challenge, tournament and ecosystem branches pass linktoData without a null
            // check, so a missing payload reaches the listener as null.
            case "challenges":
                if (listener != null) {
                    listener.onChallengeClick(linktoData);
                }
                break;
            case "tournaments":
                if (listener != null) {
                    listener.onTournamentClick(linktoData);
                }
                break;
            case "change-ecosystem":
                if (listener != null) {
                    listener.onChangeEcosystems(linktoData);
                }
                break;
            default:
                // any other value is treated as a deep link
                NavigationDLHelper.parseDLData(getContext(), linkTo, null);
                break;
        }
    }

    /**
     * Returns null when the presenter or its email is missing, which kindLinkTo reads as no
     * support email.
     */
    private String getSupportEmail() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null
                || WhiteLabelSettingActivity.whiteLabelSettingPresenter.getSupportEmail() == null) {
            return null;
        }
        return WhiteLabelSettingActivity.whiteLabelSettingPresenter.getSupportEmail();
    }

    /**
     * Unlike getSupportEmail, this falls back to an empty subject.
     */
    private String getSupportEmailSubject() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null
                || WhiteLabelSettingActivity.whiteLabelSettingPresenter.getSupportEmailSubject() == null) {
            return "";
        }
        return WhiteLabelSettingActivity.whiteLabelSettingPresenter.getSupportEmailSubject();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The nutrition bar is given the value unchanged, with no wrap above 100, and the label is
     * built with %s, so 75 reads "75%".
     */
    public void setNutritionValue(int groupId) {
        // Values longer than four characters, such as 12345 or -1234, shrink the label to size 12;
        // nothing in this class sets the size back for a later shorter value.
        if (String.valueOf(groupId).length() > 4) {
            txtNutritionValue.setTextSize(12);
        }
        // Zero or negative values hide the label and dim the bar to 30 percent opacity while still
        // animating it.
        txtNutritionValue.setVisibility(groupId > 0 ? VISIBLE : GONE);
        txtNutritionValue.setText(String.format("%s%s", groupId, "%"));
        pbNutrition.setAlpha(groupId > 0 ? 1f : 0.3f);
        pbNutrition.setProgressWithAnimation(groupId, DURATION_ANIMATION);
        // The brain background is chosen from this same value.
        setupBackground(groupId);
    }

    /**
     * set background for brain training: color once the value reaches 100, black and white otherwise
     */

    private void setupBackground(int groupId) {
        // Four cases by completion and the cognifit flag: 100 or more with the flag gives the
        // color image, below 100 with it the black-and-white one, and without the flag the
        // non_cognifit version of each. For example, 100 without the flag loads
        // img_brainactions_bg_color_non_cognifit.
        boolean isPercentComplete = groupId >= 100;
        int backgroundBrainTraining = R.drawable.img_brainactions_bg_bandw;
        if (isPercentComplete && isCognifitVisible) {
            backgroundBrainTraining = R.drawable.img_brainactions_bg_color;
        } else {
            if (!isPercentComplete && isCognifitVisible) {
                backgroundBrainTraining = R.drawable.img_brainactions_bg_bandw;
            } else if (isPercentComplete && !isCognifitVisible) {
                backgroundBrainTraining = R.drawable.img_brainactions_bg_color_non_cognifit;
            } else if (!isPercentComplete && !isCognifitVisible) {
                backgroundBrainTraining = R.drawable.img_brainactions_bg_bandw_non_cognifit;
            }
        }
        // Loaded as a drawable resource through Picasso, replacing any image
        // setupCognifitDashboard set before.
        Picasso.with(getContext())
                .load(backgroundBrainTraining)
                .noPlaceholder()
                .into(ivBrainBackGround);
    }

    public void setLearnValue(int groupId) {
        if (String.valueOf(groupId).length() > 4) {
            txtLearnValue.setTextSize(12);
        }
        txtLearnValue.setVisibility(groupId > 0 ? VISIBLE : GONE);
        txtLearnValue.setText(String.format("%d%%", groupId));
        pbLearn.setAlpha(groupId > 0 ? 1f : 0.3f);
        pbLearn.setProgressWithAnimation(groupId, DURATION_ANIMATION);
        // The learn bar is animated and then hidden, so only the label shows the value.
        pbLearn.setVisibility(GONE);
    }

    public void setDailyValue(int groupId) {
        if (String.valueOf(groupId).length() > 4) {
            txtDailyValue.setTextSize(12);
        }
        txtDailyValue.setVisibility(groupId > 0 ? VISIBLE : GONE);
        txtDailyValue.setText(String.format("%d%%", groupId));
        pbDaily.setAlpha(groupId > 0 ? 1f : 0.3f);
        // Values above 100 wrap: 250 draws 50 and 200 draws 0, while 100 stays full. The label
        // keeps the raw number, so 250 still reads "250%".
        groupId = groupId > 100 ? groupId % 100 : groupId;
        pbDaily.setProgressWithAnimation(groupId, DURATION_ANIMATION);
    }

    public void setWeeklyValue(int groupId) {
        if (String.valueOf(groupId).length() > 4) {
            txtWeeklyValue.setTextSize(12);
        }
        txtWeeklyValue.setVisibility(groupId > 0 ? VISIBLE : GONE);
        txtWeeklyValue.setText(String.format("%d%%", groupId));
        pbWeekly.setAlpha(groupId > 0 ? 1f : 0.3f);
        // Same wrap as the daily bar: 150 draws 50 while the label reads "150%".
        groupId = groupId > 100 ? groupId % 100 : groupId;
        pbWeekly.setProgressWithAnimation(groupId, DURATION_ANIMATION);
    }

    public void setMonthlyValue(int groupId) {
        if (String.valueOf(groupId).length() > 4) {
            txtMonthlyValue.setTextSize(12);
        }
        txtMonthlyValue.setVisibility(groupId > 0 ? VISIBLE : GONE);
        txtMonthlyValue.setText(String.format("%d%%", groupId));
        pbMonthly.setAlpha(groupId > 0 ? 1f : 0.3f);
        // Same wrap again: 300 draws 0.
        groupId = groupId > 100 ? groupId % 100 : groupId;
        pbMonthly.setProgressWithAnimation(groupId, DURATION_ANIMATION);
    }

    /**
     * The title views, not the progress bars, are the tap targets for these circles.
     */
    @OnClick(R.id.txtNutritionCircleTitle)
    public void onNutritionClick() {
        if (listener != null) listener.onNutritionViewClick();
    }

    @OnClick(R.id.txt_learn)
    public void onLearnClick() {
        if (listener != null) listener.onNextAvailableLesson();
    }

    @OnClick(R.id.training)
    public void onTrainingClick() {
        if (listener != null) listener.onTrainingViewClick();
    }

    /**
     * The daily circle reports through onBodyViewClick.
     */
    @OnClick(R.id.txtDailyTitle)
    public void onDailyClick() {
        if (listener != null) {
            Timber.d("run onDailyClick pbDaily");
            listener.onBodyViewClick();
        }
    }

    @OnClick(R.id.txtWeeklyTitle)
    public void onWeeklyClick() {
        if (listener != null) listener.onWeeklyClick();
    }

    @OnClick(R.id.txtMonthlyTitle)
    public void onMonthlyClick() {
        if (listener != null) listener.onMonthlyClick();
    }

    /**
     * Cancels the pending background load and releases the target.
     */
    public void cancel() {
        Picasso.with(getContext()).cancelRequest(mTarget);
        mTarget = null;
    }

    /**
     * Only sets the flag that setupBackground reads; it changes no visibility itself.
     */
    public void isVisibleBusinessActions(boolean isVisibleBusinessActions) {
        this.isCognifitVisible = isVisibleBusinessActions;
    }

    public void getAltazoAd(String groupId) {
    }

}
