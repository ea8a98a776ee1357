/*
 * Shows one challenge step's reward in a frameless dialog and lets the user redeem it for a promo
 * code, then shows the code for a limited time. onCreateView binds views, builds the presenter,
 * reads the step and ids from the arguments, registers with ChallengeManager and calls showData to
 * fill the screen from the step. Pressing redeem asks for confirmation and then goes through
 * RedeemStepPresenter, which reports back through the RedeemView callbacks. A fresh code, or an
 * update for the same step from ChallengeManager, goes through setPromoCode. That shows the code
 * and starts a Handler timer whose runnable swaps the code for the used-promo marker. The call,
 * map and terms actions each check a precondition first and then confirm or open directly.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.manager.SimpleListenerStep;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * use to display redeem of each step challenge.
 */
public class RedeemRewardFragment extends DialogFragment implements RedeemStepPresenter.RedeemView {
    /**
     * How long a promo code stays visible after redeeming, in milliseconds: 1000 * 60 * 5 =
     * 300000, which is five minutes.
     */
    private static final int TIME_HIDE_PROMO_CODE = 1000 * 60 *5;

    @BindView(R.id.llShowMap)
    LinearLayout llShowMap;
    @BindView(R.id.llShowCall)
    LinearLayout llShowCall;
    @BindView(R.id.tvCodeRedeem)
    TextView tvCodeRedeem;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvExpirationDate)
    TextView tvExpirationDate;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.blurringView)
    BlurringView blurringView;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.ivCircle)
    ImageView ivCircle;
    @BindView(R.id.btnRedeem)
    Button btnRedeem;
    @BindView(R.id.llReedem)
    LinearLayout llReedem;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvTermAndConditions)
    TextView tvTermAndConditions;
    @BindView(R.id.flUsePromo)
    FrameLayout flUsePromo;
    @BindView(R.id.ibtnOpenWeb)
    ImageView ibtnOpenWeb;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.ivTick)
    ImageView ivTick;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;

    /**
     * Loading dialog for the redeem request. It is created once in showLoadUI and reused, and it
     * is separate from the confirmation dialogs built in onClick.
     */
    private ImageLoader imageLoader;
    private Unbinder unbinder;
    private Dialog dialog;
    private ChallengeStep challengeStep;
    private String challengeCategory_id;
    private String chalenge_id;

    private Handler handler;
    /**
     * Runs when the visibility timer ends: hides the code text and shows the used-promo marker.
     * The null checks cover the timer firing after the views are no longer bound.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (tvCodeRedeem != null && flUsePromo != null) {
                tvCodeRedeem.setVisibility(View.GONE);
                flUsePromo.setVisibility(View.VISIBLE);
            }
        }
    };
    private RedeemStepPresenter presenter;
    private ChallengeManager challengeManager;

    /**
     * Receives step redeem updates from ChallengeManager between registerStep in onCreateView and
     * unRegisterStep in onDestroyView. setPromoCode ignores any step whose id differs.
     */
    private SimpleListenerStep listenerStep = new SimpleListenerStep() {
        @Override
        public void updateRedeemStep(ChallengeStep step, String promocode) {
            setPromoCode(step, promocode);
        }
    };

    public static RedeemRewardFragment newInstance(Bundle bundle) {
        RedeemRewardFragment fragment = new RedeemRewardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window animation is
        // only set when there is a window.
        if (getDialog() == null)
            return;
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style, so the layout itself supplies the whole visible panel.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_redeem_reward, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The blur is drawn from ivBackground, which later gets the same banner bitmap as
        // ivCircle; invalidate redraws it now and again after the image arrives.
        blurringView.setBlurredView(ivBackground);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_badge_detail));

        // The code stays hidden until showData or setPromoCode decides the user may see it.
        tvCodeRedeem.setVisibility(View.GONE);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChallengesDataRepository repository = new ChallengesDataRepository(serverAPI);
        presenter = new RedeemStepPresenter(repository);
        // The presenter is bound before any click can trigger getRedeemCode, so its callbacks
        // reach this fragment.
        presenter.bindView(this);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The step and both ids are read only when the step key is present. Otherwise
            // challengeStep stays null and showData returns without filling anything.
            if (bundle.containsKey("HUNT_STEP_OBJ_ARG")) {
                challengeStep = Parcels.unwrap(bundle.getParcelable("HUNT_STEP_OBJ_ARG"));
                challengeCategory_id = bundle.getString("challengeCategory_id");
                // String.valueOf on a missing "challengeid" gives the text "null", not null.
                chalenge_id = String.valueOf(bundle.getString("challengeid"));
            }
        }
        challengeManager = ChallengeManager.getInstance();
        challengeManager.registerStep(listenerStep);
        showData();
        return view;
    }

    private void showData() {
        if (challengeStep == null) {
            return;
        }
        setTextColor(challengeStep.text_color);
        if (!TextUtils.isEmpty(challengeStep.contest_banner_path) && !TextUtils.isEmpty(challengeStep.contest_banner_name)) {
            Uri stepBadgeUri = AWSUtils.getUri(challengeStep.contest_banner_path, challengeStep.contest_banner_name);
            Timber.d(stepBadgeUri.toString());
            pbLoading.setVisibility(View.VISIBLE);

            // The banner is decoded for a 180dp-high box as wide as the screen. At density 2 that
            // is 360 px high.
            int rectHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,180, getActivity().getResources().getDisplayMetrics());
            int rectWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            // When the bitmap loads, it goes into both the round image and the blurred background.
            // A null bitmap puts a gray placeholder in both. The progress bar is hidden either
            // way.
            imageLoader.DisplayImage(stepBadgeUri.toString(), ivCircle, 0, rectWidth, rectHeight,
                    bitmap -> {
                        if (bitmap != null) {
                            if (ivBackground != null)
                                ivBackground.setImageBitmap(bitmap);
                            if (ivCircle != null)
                                ivCircle.setImageBitmap(bitmap);
                        } else {
                            if (ivCircle != null)
                                ivCircle.setImageResource(R.color.place_holder_gray);
                            if (ivBackground != null)
                                ivBackground.setImageResource(R.color.place_holder_gray);
                        }
                        if (pbLoading != null)
                            pbLoading.setVisibility(View.GONE);
                        if (blurringView != null) {
                            blurringView.invalidate();
                        }
                    });
        }
        if (!TextUtils.isEmpty(challengeStep.title)) {
            tvTitle.setText(challengeStep.title);
        }
        // A step that is not redeemable loses the whole redeem button block.
        if (!challengeStep.redeemable) {
            llReedem.setVisibility(View.GONE);
        }

        // The expiry line is set only for a positive timestamp that converts to a non-empty date
        // string.
        if (challengeStep.expiration_date > 0 && !TextUtils.isEmpty(DateUtils.convertTimestampToDate(challengeStep.expiration_date))) {
            tvExpirationDate.setText(getString(R.string.expires, DateUtils.convertTimestampToDate(challengeStep.expiration_date)));
        }

        if (challengeStep.show_address) {
            llShowMap.setVisibility(View.VISIBLE);
            tvStreet.setText(challengeStep.address);
        }

        if (challengeStep.show_phone_number) {
            llShowCall.setVisibility(View.VISIBLE);
            tvPhone.setText(challengeStep.phone_number);
        }

        if (!TextUtils.isEmpty(challengeStep.promo_code)) {
            tvCodeRedeem.setText(challengeStep.promo_code);
        }

        // A redeemed step starts with the code hidden and the used marker shown. The next block
        // overrides this while the visibility window is still open.
        if (challengeStep.redeemed) {
            llReedem.setVisibility(View.GONE);
            tvCodeRedeem.setVisibility(View.GONE);
            flUsePromo.setVisibility(View.VISIBLE);
        }

        // The remaining window is 300000 minus DateUtils.checkTimePromoCode for the redeemed date.
        // If that returns 120000, the code is shown and the runnable hides it after 180000 ms; a
        // result of 300000 or more leaves the used marker.
        if (challengeStep.redeemed && challengeStep.redeemed_date > 0
                && (TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(challengeStep.redeemed_date)) > 0) {
            llReedem.setVisibility(View.GONE);
            tvCodeRedeem.setVisibility(View.VISIBLE);
            flUsePromo.setVisibility(View.GONE);

            handler = new Handler();
            handler.postDelayed(runnable, (TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(challengeStep.redeemed_date)));
        }
    }


    /**
     * Returns the host activity. The redeem confirmation dialog below is
     * built with it.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Unbinds views, cancels any pending hide, and unregisters the listener so ChallengeManager no
     * longer calls into this fragment after its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
        if(challengeManager != null)
            challengeManager.unRegisterStep(listenerStep);
    }

    @OnClick({R.id.btnRedeem, R.id.ivClose, R.id.llShowMap, R.id.llShowCall,R.id.tvTermAndConditions})
    public void onClick(final View view) {
        switch (view.getId()) {
            // The promo code is requested only after the user confirms. A step with use_promo_code
            // false gets a toast and no request.
            case R.id.btnRedeem:
                final Dialog dialog = DialogFactory.createConfirmDialog(getContext(), getContext().getString(R.string.badge_detail_title), getContext().getString(R.string.promocode_expires), getContext().getString(R.string.cancel), getContext().getString(R.string.badge_detail_continue_button));
                dialog.show();
                dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                    dialog.dismiss();
                    if (challengeStep.use_promo_code) {
                        // The ids come from the arguments; the step id is sent as a string.
                        presenter.getRedeemCode(challengeCategory_id, chalenge_id, String.valueOf(challengeStep.id));
                    } else {
                        Toast.makeText(view.getContext(), getString(R.string.badge_detail_this_badge_doesnot_promo_code), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.llShowCall:
                // An invalid number shows an info dialog and stops before any confirmation or
                // permission request.
                if (!PhoneUtils.isValidPhoneNumber(challengeStep.phone_number)){
                    DialogFactory.createInfo(getActivity(),getString(R.string.invalid_phone_number)).show();
                    return;
                }
                Dialog dialogConfirmCall = DialogFactory.createConfirmDialog(getActivity(), challengeStep.phone_number, "", getString(R.string.cancel), getString(R.string.call));
                dialogConfirmCall.show();
                dialogConfirmCall.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                    dialogConfirmCall.dismiss();
                    // The call goes through the dispatcher, which checks or requests the call
                    // permission before initiatePhoneCall runs.
                    RedeemRewardFragmentPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(RedeemRewardFragment.this,challengeStep.phone_number);
                });

                break;
            case R.id.llShowMap:

                // Opening the map needs a network connection; without one the user gets an error
                // dialog and nothing opens.
                if (!CommonUtils.isNetworkOnline(view.getContext())){
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    return;
                }

                Dialog dialogConfirm = DialogFactory.createConfirmDialog(getActivity(), getString(R.string.google_map_header), "", getString(R.string.cancel), getString(R.string.btn_show));
                dialogConfirm.show();
                dialogConfirm.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                    dialogConfirm.dismiss();
                    Navigator.openAppMaps(getActivity(), challengeStep.address);
                });
                break;
            case R.id.tvTermAndConditions:
                if (!CommonUtils.isNetworkOnline(view.getContext())){
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    return;
                }

                // The terms page opens in an in-app web view, again only when online.
                Navigator.openSkyLabWebView(getActivity(),"https://terms.app.example/#/terms",getString(R.string.terms_and_conditions));
                break;
        }
    }

    /**
     * ACTION_CALL dials at once and needs the call permission. This is reached only through
     * RedeemRewardFragmentPermissionsDispatcher, which is why it is not private.
     */
    protected void initiatePhoneCall(String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so a call waiting for the permission can continue once it is
        // granted.
        RedeemRewardFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Applies the step's color to texts, icons and backgrounds. If Color.parseColor throws for a
     * null or unparseable value, white is kept.
     */
    private void setTextColor(String color){
        int finalColor = Color.WHITE;
        try {
            finalColor = Color.parseColor(color);
        }catch (Exception e){}

        tvTitle.setTextColor(finalColor);
        tvExpirationDate.setTextColor(finalColor);
        tvStreet.setTextColor(finalColor);
        tvPhone.setTextColor(finalColor);
        btnRedeem.setTextColor(finalColor);
        // When a helper returns null, that view keeps its existing background.
        Drawable gd = UIUtils.getDrawableBorderRadius(finalColor);
        if(gd != null)
            btnRedeem.setBackground(gd);
        Drawable gdCircle = UIUtils.getDrawableCircle(finalColor);
        if(gdCircle != null)
            flUsePromo.setBackground(gdCircle);

        ivTick.setColorFilter(finalColor);
        tvTermAndConditions.setTextColor(finalColor);
        ivClose.setColorFilter(finalColor);
        tvCodeRedeem.setTextColor(finalColor);
        ibtnOpenWeb.setColorFilter(finalColor);
        ivCall.setColorFilter(finalColor);
        ivMap.setColorFilter(finalColor);
    }

    @Override
    public void showLoadUI() {
        if (dialog == null) {
            dialog = DialogFactory.createSimpleLoadingDialog(getActivity());
        }
        dialog.show();
    }

    @Override
    public void hideLoadUI() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void errorUI(Throwable throwable) {
        // The throwable is not inspected; every failure shows the same message.
        Toast.makeText(getActivity(),R.string.txt_error_get_promocode,Toast.LENGTH_LONG).show();
    }

    @Override
    public void getPromocodeSuccess(PromoCode promoCode) {
        // Updates this screen first, then passes the code and redeemed date to ChallengeManager,
        // which holds step state beyond this fragment.
        setPromoCode(challengeStep,promoCode.promo_code);
        challengeManager.updateStepRedeemCode(String.valueOf(challengeStep.challenge),challengeStep,promoCode.redeemed_date,promoCode.promo_code);
        challengeManager.updateChallengeStepRedeem(challengeStep,promoCode.promo_code);
    }

    /**
     * Acts only when the update is for the displayed step. It cancels any earlier timer and starts
     * a full five-minute one, so repeated updates restart the window.
     */
    private void setPromoCode(ChallengeStep step, String promoCode){
        if(step.id == challengeStep.id) {
            llReedem.setVisibility(View.GONE);
            tvCodeRedeem.setVisibility(View.VISIBLE);
            tvCodeRedeem.setText(promoCode);
            if (handler != null)
                handler.removeCallbacks(runnable);
            handler = new Handler();
            handler.postDelayed(runnable, TIME_HIDE_PROMO_CODE);
        }
    }

    /**
     * Cancels the pending hide without touching the views, leaving whatever is currently visible.
     */
    public void clear(){

        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

}
