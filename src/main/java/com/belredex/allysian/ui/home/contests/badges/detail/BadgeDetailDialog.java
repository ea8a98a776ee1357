/*
 * Shows one badge in a full-screen dialog: its circular image over a blurred copy of that image,
 * its texts, and for each badge type either progress, an earned state or a prize-redeem flow. The
 * fragment builds a BadgeDetailPresenter with get and redeem use cases that share one repository
 * and one badge id, then renders either a parceled Badge at once or whatever the presenter sends
 * back through the BadgeDetailView callbacks. showBadgeDetail is the render entry point and stores
 * the entity that the redeem button later reads. The host activity receives dismiss and redeem
 * events through BadgeDetailDialogListener.
 */
package com.belredex.allysian.ui.home.contests.badges.detail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.notification.ResourceNotificationActivity;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.joda.time.DateTime;
import org.parceler.Parcels;

/**
 * Implements the presenter's view contract, so the presenter drives loading, error, promo-code and
 * badge rendering through the overridden view methods.
 */
public class BadgeDetailDialog extends DialogFragment
        implements BadgeDetailPresenter.BadgeDetailView {

    /**
     * Each factory method stores exactly one of these two keys, and onViewCreated and getBadgeId
     * branch on which key is present.
     */
    private static final String ARG_BADGE_ID = "badge_id";
    private static final String ARG_BADGE_OBJECT = "badge_object";

    /**
     * Set from the host activity in onAttach and cleared on detach and destroy.
     */
    private BadgeDetailDialogListener listener;
    private BadgeDetailPresenter presenter;
    /**
     * Holds the badge detail currently shown; the redeem confirmation reads use_promo_code from it
     * and showPromoCode passes it to the bottom sheet.
     */
    private BadgeDetailEntity badgeDetailEntity;

    /**
     * Recomputed in onCreateView as 180 dp in pixels, and that value sizes the badge image.
     */
    private int avatarSize;
    /**
     * Loading dialog, created on the first loading() call and reused after that.
     */
    private Dialog dialog;

    /**
     * Opens the dialog from an id alone, so the badge is fetched through the presenter.
     */
    public static BadgeDetailDialog newInstance(String badgeId) {
        BadgeDetailDialog fragment = new BadgeDetailDialog();
        Bundle args = new Bundle();
        args.putString(ARG_BADGE_ID, badgeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the dialog from a Badge the caller already has; it is wrapped with Parceler and
     * rendered without a fetch.
     */
    public static BadgeDetailDialog newInstance(Badge badge) {
        BadgeDetailDialog fragment = new BadgeDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BADGE_OBJECT, Parcels.wrap(badge));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host activity must implement BadgeDetailDialogListener, or this cast throws
     * ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (BadgeDetailDialogListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Applies the frameless panel style before the dialog is created and, in a
     * ResourceNotificationActivity host, runs that activity's white-label setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.1311661E9f, getResources().getDisplayMetrics());

        if (getActivity() instanceof ResourceNotificationActivity) {
            WhiteLabelSettingPresenter mWhiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            mWhiteLabelSettingPresenter.bindView((ResourceNotificationActivity) getActivity());
            mWhiteLabelSettingPresenter.s3BucketWLSetting();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, so the fade
        // animation is applied only when a window exists.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.dialog_animation_fade);
    }

    /**
     * Inflates the layout, binds views with ButterKnife, and sizes the badge image to 180 dp
     * square, centered, with 90 dp side margins.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CoordinatorLayout view = (CoordinatorLayout) inflater.inflate(R.layout.popup_badge_detail, container, false);
        ButterKnife.bind(this, view);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getContext().getResources().getDisplayMetrics());
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getContext().getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(avatarSize, avatarSize);
        params.gravity = Gravity.CENTER;
        params.setMargins(margin, 0, margin, 0);
        badgeImageView.setLayoutParams(params);
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());

        // The bottom sheet peeks 50 dp and starts hidden; setupPrize makes it visible only for an
        // earned prize that the current user owns.
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        mBottomSheetBehavior.setPeekHeight(topMargin);

        bottomSheet.setVisibility(View.GONE);
        // A tap expands the sheet only from the collapsed state, so taps on an expanded sheet do
        // nothing.
        bottomSheet.setOnClickListener(view1 -> {
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return view;
    }

    /**
     * Wires the blur to the background image, builds the presenter, then either fetches the badge
     * or renders the parceled one.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blurringView.setBlurredView(backgroundImageView);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_badge_detail));
        String badgeId = getBadgeId();
        // The presenter has to exist before showBadgeDetail runs, because the prize path calls
        // presenter.verifyCurrentUser and may call presenter.redeemBadge.
        BadgeDataStoreFactory badgeDataStoreFactory = new BadgeDataStoreFactory(getContext());
        BadgesDataRepository badgesDataRepository = new BadgesDataRepository(badgeDataStoreFactory);
        GetBadgeById getBadgeUseCase = new GetBadgeById(badgeId, badgesDataRepository, new JobExecutor(), new UIThread());
        RedeemBadgeById redeemBadgeUseCase = new RedeemBadgeById(badgeId, badgesDataRepository, new JobExecutor(), new UIThread());
        this.presenter = new BadgeDetailPresenter(getBadgeUseCase, redeemBadgeUseCase);
        this.presenter.setView(this);

        // With an id argument the presenter loads the badge; otherwise the parceled Badge is
        // rendered right away.
        if (getArguments().containsKey(ARG_BADGE_ID)) {
            this.presenter.getBadgeById();
        } else {
            Badge badge = Parcels.unwrap(getArguments().getParcelable(ARG_BADGE_OBJECT));
            this.showBadgeDetail(badge);
        }
    }

    /**
     * The id argument wins when present; otherwise the id comes from the entity inside the
     * parceled Badge.
     */
    private String getBadgeId() {
        if (getArguments().containsKey(ARG_BADGE_ID)) {
            return String.valueOf(getArguments().getSerializable(ARG_BADGE_ID));
        }
        return ((Badge) Parcels.unwrap(getArguments().getParcelable(ARG_BADGE_OBJECT))).getBadge().id;
    }

    /**
     * Drops the listener and destroys the presenter before the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        listener = null;
        this.presenter.destroy();
        super.onDestroy();
    }

    /**
     * One handler for close, "tap to earn" and redeem; the view id picks the action.
     */
    @OnClick({R.id.badge_detail_redeem_button, R.id.iv_Close, R.id.badge_tap_earn_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Close:
                this.dismiss();
                break;
            case R.id.badge_tap_earn_button:
                // Opens the badge dashboard only when a logged-in user row exists; without one the
                // tap does nothing.
                UserDBEntity userDBEntity = UserDBEntity.get();
                if (userDBEntity != null) {
                    Navigator.navigateToBadgeDashboard(getContext(), 2, userDBEntity.user_id);
                }
                break;
            case R.id.badge_detail_redeem_button:
                // Redeeming first asks for confirmation, and the confirm button is looked up only
                // after show(), because findViewById on a dialog needs its content to exist.
                Dialog dialog = DialogFactory.createConfirmDialog(getActivity(),
                        getString(R.string.badge_detail_title),
                        getString(R.string.badge_detail_detail),
                        getString(R.string.badge_detail_cancel_button),
                        getString(R.string.badge_detail_continue_button));
                dialog.show();
                // After confirmation the redeem request is sent only if the shown badge uses a
                // promo code; otherwise a toast explains that it has none.
                dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                    dialog.dismiss();
                    if (badgeDetailEntity.use_promo_code) {
                        presenter.redeemBadge();
                    } else {
                        Toast.makeText(view.getContext(), R.string.badge_detail_this_badge_doesnot_promo_code, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * Resets the loading views, fills the common texts with empty strings in place of null or
     * empty fields, and starts the image load before choosing a type-specific layout.
     */
    @Override
    public void showBadgeDetail(Badge badge) {
        this.badgeDetailEntity = badge.getBadgeDetail();
        progressBar.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);

        descriptionPrizeTextView.setVisibility(View.GONE);

        titleTextView.setText(TextUtils.isEmpty(badgeDetailEntity.badge_name) ? "" : badgeDetailEntity.badge_name);
        descriptionTextView.setText(TextUtils.isEmpty(badgeDetailEntity.description) ? "" : badgeDetailEntity.description);
        setTitleTextView.setText(TextUtils.isEmpty(badgeDetailEntity.badge_set_title) ? "" : badgeDetailEntity.badge_set_title);
        conditionTextView.setText(TextUtils.isEmpty(badgeDetailEntity.condition) ? "" : badgeDetailEntity.condition);
        conditionTextView.setVisibility(View.VISIBLE);
        loadImage();
        // A Badge carrying an entity id goes through the string-typed setup; otherwise the layout
        // comes from the detail's numeric badge_type, where PRIZE and TRAINING are handled and
        // other values keep the default layout.
        if (badge.getBadge().id != null) {
            setupBadgeType(badge.getBadge());
        } else if (badgeDetailEntity.badge_type == BadgeDetailEntity.PRIZE) {
            llTapEarnPrizes.setVisibility(View.VISIBLE);
            descriptionPrizeTextView.setText(TextUtils.isEmpty(badgeDetailEntity.description) ? "" : badgeDetailEntity.description);
            descriptionPrizeTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.GONE);
            // Weights for a prize without an entity: title 1.3, image 2.7, description 0.2, so the
            // image gets 13.5 times the description's share of the free height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.3f);
            titleContainer.setLayoutParams(params);
            updateParams(2.7f, 0.2f);
        } else if (badgeDetailEntity.badge_type == BadgeDetailEntity.TRAINING) {
            updateParams(1.8f, 1.2f);
        }
    }

    /**
     * Replaces badgeDetailEntity with the entity's own data, then dispatches on type() without
     * regard to case; an unknown type leaves the common layout unchanged.
     */
    private void setupBadgeType(BadgeEntity badgeEntity) {
        badgeDetailEntity = badgeEntity.data;
        if (badgeEntity.type().equalsIgnoreCase("training")) {
            setupTraining(badgeEntity);
        } else if (badgeEntity.type().equalsIgnoreCase("achievement")) {
            setupAchievement(badgeEntity);
        } else if (badgeEntity.type().equalsIgnoreCase("prize")) {
            updateParams(2.5f, 0.2f);
            setupPrize(badgeEntity);
        }
    }

    /**
     * Heights are 0 so the weights alone divide the parent's free space between the image and
     * description containers.
     */
    private void updateParams(float imageContainerWeight, float descriptionContainerWeight) {
        LinearLayout.LayoutParams imageContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, imageContainerWeight);
        imageContainer.setLayoutParams(imageContainerParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, descriptionContainerWeight);
        descriptionContainer.setLayoutParams(params);
    }

    @BindView(R.id.tvRedeemed)
    TextView redeemedTextView;
    @BindView(R.id.ll_Redeem)
    LinearLayout ll_Redeem;
    @BindView(R.id.ic_badge_achievement)
    ImageView badgeAchievement;
    @BindView(R.id.badge_detail_expires_text_view)
    TextView expireDateTextView;

    /**
     * Shows the prize description in place of the normal one, then branches on whether the badge
     * is the current user's, whether it is earned, and whether it is redeemed.
     */
    private void setupPrize(BadgeEntity badgeEntity) {
        conditionTextView.setText(badgeEntity.data.condition);
        conditionTextView.setVisibility(View.VISIBLE);
        descriptionPrizeTextView.setText(TextUtils.isEmpty(badgeEntity.data.description) ? "" : badgeEntity.data.description);
        descriptionPrizeTextView.setVisibility(View.VISIBLE);
        descriptionTextView.setVisibility(View.GONE);
        // If badge belongs to current user
        if (isMyBadge(badgeEntity.user)) {
            llTapEarnPrizes.setVisibility(View.GONE);
            if (badgeEntity.earned) {
                if (badgeEntity.redeemed) {
                    // A prize redeemed within the last five minutes triggers the redeem call
                    // again; an older redemption only shows the redeemed label.
                    if (showPromoCode(badgeEntity.redeemed_date)) {
                        presenter.redeemBadge();
                    } else {
                        redeemedTextView.setVisibility(View.VISIBLE);
                        promoCodeView.setVisibility(View.GONE);
                        ll_Redeem.setVisibility(View.GONE);
                    }
                } else {
                    redeemedTextView.setVisibility(View.GONE);
                    promoCodeView.setVisibility(View.GONE);
                    ll_Redeem.setVisibility(View.VISIBLE);
                    // The expiry line is left empty when the entity gives no expiry date.
                    String date = badgeEntity.parseExpiresDate();
                    expireDateTextView.setText(!TextUtils.isEmpty(date) ? getString(R.string.prize_expires, date) : "");
                }
                bottomSheet.setVisibility(View.VISIBLE);
                // An expired or redeemed prize marks the bottom sheet inactive.
                boolean isInactive = badgeEntity.expired || badgeEntity.redeemed;
                bottomSheet.setBadgeBottomSheet(badgeEntity.data, isInactive);
            } else {
                setupBadgeInProgress(badgeEntity);
            }
        } else {
            llTapEarnPrizes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * redeemedDate is in epoch seconds, so it is scaled to milliseconds; for example, a redemption
     * 120 s ago gives 120000 ms, which is below the 300000 ms window, so the result is true.
     */
    private boolean showPromoCode(long redeemedDate) {
        DateTime dateTime = DateTime.now();
        DateTime redeemDate = new DateTime(redeemedDate * 1000);
        return dateTime.getMillis() - redeemDate.getMillis() < 5 * 60 * 1000;
    }

    /**
     * The presenter decides whether ownerId matches the signed-in user.
     */
    private boolean isMyBadge(String ownerId) {
        return presenter.verifyCurrentUser(ownerId);
    }

    /**
     * Training shows the progress area; below 100 percent it shows the progress bar and counts,
     * and at 100 or more it shows the condition text.
     */
    private void setupTraining(BadgeEntity badgeEntity) {
        progressView.setVisibility(View.VISIBLE);
        ll_Redeem.setVisibility(View.GONE);
        // percent is compared as is, so 99.9 still counts as in progress.
        if (badgeEntity.percent < 100) {
            setupBadgeInProgress(badgeEntity);
        } else {
            conditionTextView.setText(badgeEntity.data.condition);
            conditionTextView.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.GONE);
            trainingProgressBar.setVisibility(View.GONE);
        }
        badgeAchievement.setVisibility(View.GONE);
    }

    /**
     * Achievement badges never show redeem or promo views; an unearned one shows progress, and an
     * earned one shows only its condition.
     */
    private void setupAchievement(BadgeEntity badgeEntity) {
        redeemedTextView.setVisibility(View.GONE);
        promoCodeView.setVisibility(View.GONE);
        ll_Redeem.setVisibility(View.GONE);
        if (!badgeEntity.earned) {
            setupBadgeInProgress(badgeEntity);
        } else {
            conditionTextView.setText(badgeEntity.data.condition);
            conditionTextView.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.GONE);
            trainingProgressBar.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the condition text for a progress bar, then fills the progress caption from the
     * type-specific fields.
     */
    private void setupBadgeInProgress(BadgeEntity badgeEntity) {
        percentView.setVisibility(View.VISIBLE);
        trainingProgressBar.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // The percent is truncated for the bar, for example 99.6 becomes 99.
        trainingProgressBar.setProgress((int) badgeEntity.percent);
        conditionTextView.setVisibility(View.GONE);
        switch (badgeEntity.type()) {
            case "training":
                String conditionTraining = badgeEntity.conditionTraining();
                String courses;
                // Programs are counted in courses and other training in lessons, appended after
                // the training condition.
                if (badgeEntity.data.is_program) {
                    String course = getResources().getString(R.string.badge_detail_course);
                    courses = String.format("%s %s", conditionTraining, course);
                } else {
                    String lesson = getResources().getString(R.string.badge_detail_lesson);
                    courses = String.format("%s %s", conditionTraining, lesson);
                }
                detailProgressTextView.setText(courses);
                percentTrainingTextView.setVisibility(View.VISIBLE);
                percentTrainingTextView.setText(badgeEntity.getPercent());
                break;
            case "achievement":
                badgeAchievement.setVisibility(View.VISIBLE);
                setConsistentText(badgeEntity);
                break;
            case "prize":
                // In-progress prizes use title 1.2, image 2.2 and description 0.6, leaving more
                // room for the progress text than an earned prize does.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.2f);
                titleContainer.setLayoutParams(params);
                updateParams(2.2f, 0.6f);

                badgeAchievement.setVisibility(View.VISIBLE);
                setConsistentText(badgeEntity);
                break;
        }
    }

    /**
     * Adds the plural day word when number_of_actions is above 1 and the singular word for 1 or
     * less; for example, 3 actions gives the condition followed by the plural string.
     */
    private void setConsistentText(BadgeEntity badgeEntity) {
        String typeDays;
        if (badgeEntity.data.number_of_actions > 1) {
            String days = getResources().getString(R.string.badge_detail_days);
            typeDays = days;
        } else {
            String day = getResources().getString(R.string.badge_detail_day);
            typeDays = day;
        }
        String conditionAchievement = String.format("%s %s", badgeEntity.condition(), typeDays);
        detailProgressTextView.setText(conditionAchievement);
    }

    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the callback reachable
     * until the load ends.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Activity activity = BadgeDetailDialog.this.getActivity();
            // The load can finish after the fragment is detached, so views are touched only while
            // it is added and has an activity.
            if (isAdded() && activity != null) {
                badgeImageView.setImageBitmap(bitmap);
                badgeImageView.invalidate();

                // The circle-cropped bitmap also becomes the background that BlurringView blurs,
                // so the blurring view is invalidated to redraw from the new image.
                backgroundImageView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
                backgroundImageView.invalidate();
                blurringView.invalidate();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (isAdded()) {
                Toast.makeText(BadgeDetailDialog.this.getContext(), BadgeDetailDialog.this.getString(R.string.image_failed), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Loads the medium image of the current badgeDetailEntity with a circular crop; results arrive
     * through target.
     */
    private void loadImage() {
        Picasso.with(getContext())
                .load(badgeDetailEntity.getMediumImage())
                .transform(new CropCircleTransformation())
                .into(target);
    }

    @BindView(R.id.badge_detail_main_image)
    ImageView badgeImageView;

    @BindView(R.id.iv_Background)
    ImageView backgroundImageView;

    @BindView(R.id.blurringView)
    BlurringView blurringView;

    @BindView(R.id.badge_detail_title_text_view)
    TextView titleTextView;
    @BindView(R.id.badge_detail_set_title_text_view)
    TextView setTitleTextView;
    @BindView(R.id.badge_detail_description_text_view)
    TextView descriptionTextView;
    @BindView(R.id.badge_detail_condition_text_view)
    TextView conditionTextView;
    @BindView(R.id.badge_detail_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.badge_detail_progress_layout)
    View progressView;
    @BindView(R.id.badge_detail_percent_frame)
    View percentView;
    @BindView(R.id.badge_detail_promo_code_container)
    View promoCodeView;
    @BindView(R.id.badge_detail_promo_code)
    TextView promoCodeTextView;
    @BindView(R.id.badge_detail_progress_detail_text)
    TextView detailProgressTextView;
    @BindView(R.id.badge_detail_percent_text_view)
    TextView percentTrainingTextView;
    //Prize
    @BindView(R.id.badge_detail_description_prize_text_view)
    TextView descriptionPrizeTextView;
    /**
     * Custom sheet that shows the badge's details and is set active or inactive.
     */
    @BindView(R.id.badge_bottom_sheet_view)
    BadgeBottomSheet bottomSheet;
    @BindView(R.id.badge_detail_title_container)
    View titleContainer;
    @BindView(R.id.badge_detail_description_container)
    View descriptionContainer;
    @BindView(R.id.badge_detail_training_progress_bar)
    ProgressBar trainingProgressBar;
    @BindView(R.id.ll_tap_earn_prizes)
    LinearLayout llTapEarnPrizes;
    @BindView(R.id.badge_detail_image_container)
    View imageContainer;

    /**
     * Uses a modal loading dialog, while showLoading only shows the inline progress bar.
     */
    @Override
    public void loading() {
        if (dialog == null) {
            dialog = DialogFactory.createSimpleLoadingDialog(getActivity());
        }
        dialog.show();
    }

    /**
     * Dismisses the modal loading dialog if one was created and always hides the inline bar.
     */
    @Override
    public void hideLoadUI() {
        if (dialog != null) {
            dialog.dismiss();
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows a one-button error dialog; OK closes both that dialog and this one.
     */
    @Override
    public void showError() {
        Dialog dialog = DialogFactory.createDialogError(getActivity(), getString(R.string.badge_detail_detail_error));
        dialog.show();
        // Calling this class's dismiss also notifies the listener that the badge dialog closed.
        dialog.findViewById(R.id.btnOkay).setOnClickListener(view -> {
            dialog.dismiss();
            dismiss();
        });
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * An empty or null code changes nothing; otherwise the code is shown, the redeem row is
     * hidden, the sheet turns inactive and the host is told a redeem happened.
     */
    @Override
    public void showPromoCode(String promoCode) {
        if (!TextUtils.isEmpty(promoCode)) {
            promoCodeTextView.setText(promoCode);
            promoCodeView.setVisibility(View.VISIBLE);
            ll_Redeem.setVisibility(View.GONE);
            bottomSheet.setBadgeBottomSheet(badgeDetailEntity, true);
            listener.redeemClicked();
        }
    }

    /**
     * Every dismissal through this method notifies the host before the fragment closes.
     */
    @Override
    public void dismiss() {
        listener.dismissBadgeDialog();
        super.dismiss();
    }

    /**
     * Host callbacks: one fires on each dismiss through this dialog, the other after a promo code
     * is shown.
     */
    public interface BadgeDetailDialogListener {
        void dismissBadgeDialog();

        void redeemClicked();
    }

}
