/*
 * Shows a challenge's prize over a blurred banner image and lets the user redeem it for a promo
 * code that stays visible for a limited time. After inflation the view binds its children, builds
 * a presenter over a challenges repository and registers itself as that presenter's view. A redeem
 * click asks for confirmation, the presenter fetches the code, and getPromocodeSuccess reveals it.
 * Each time the code is shown, a Handler on the calling thread's looper schedules runnable to hide
 * it again, replacing any earlier schedule, and clear cancels it. showData must have stored a
 * completion before a redeem click, because the click reads its id.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

public class RedeemChallengeLayout extends RelativeLayout implements RedeemChallengePresenter.RedeemView {
    // Milliseconds the promo code stays visible after redeeming
    public final static int TIME_HIDE_PROMO_CODE = 300000;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvCodeRedeem)
    TextView tvCodeRedeem;
    @BindView(R.id.flUsePromo)
    FrameLayout flUsePromo;
    @BindView(R.id.ivCircle)
    CirclePhoto ivCircle;
    @BindView(R.id.btnRedeem)
    Button btnRedeem;
    @BindView(R.id.tvExpirationDate)
    TextView tvExpirationDate;
    @BindView(R.id.llReedem)
    LinearLayout llReedem;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.blurringView)
    BlurringView blurringView;
    @BindView(R.id.ivTick)
    ImageView ivTick;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    private ImageLoader imageLoader;
    /**
     * Pixel edge of the square banner request, computed once in onFinishInflate.
     */
    private int size;
    /**
     * Last completion passed to showData; the click handler and setPromoCode read its id.
     */
    private ChallengeCompletion challengeCompletion;
    private Dialog dialog;
    private String category_id;
    /**
     * Holds at most one pending hide of the promo code; each new display cancels the old post
     * before creating a new Handler.
     */
    private Handler handler;
    /**
     * Becomes true only after this view fetched a code itself and is never reset, so later
     * showData calls skip the used-badge branch.
     */
    private boolean isMe = false;
    public RedeemChallengeLayout(Context context) {
        super(context);
    }

    public RedeemChallengeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChallengesDataRepository dataRepository = new ChallengesDataRepository(serverAPI);
        presenter = new RedeemChallengePresenter(dataRepository);
        presenter.bindView(this);
        // Converts 180 dp to pixels for the current density, e.g. density 2.0 gives 360 px, used
        // as both width and height when loading the banner.
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        this.imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // The blur draws from ivBackground, so it must be redrawn whenever that image changes.
        blurringView.setBlurredView(ivBackground);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_badge_detail));
    }

    public void showData(ChallengeCompletion challengeCompletion, String category_id) {
        this.challengeCompletion = challengeCompletion;
        this.category_id = category_id;
        // The fields are overwritten even for null, but no view is changed in that case.
        if (challengeCompletion == null) return;
        setTextColor(challengeCompletion.text_color);
        ivBackground.setVisibility(VISIBLE);
        llMain.setVisibility(VISIBLE);
        blurringView.setVisibility(VISIBLE);
        tvComplete.setText(this.challengeCompletion.prize);
        // Redeemed without this view having fetched the code: hide the button row and code and
        // show the used badge. The timing block below can still reveal the code while it is within
        // its display time.
        if(this.challengeCompletion.redeemed && !isMe) {
            llReedem.setVisibility(GONE);
            tvCodeRedeem.setVisibility(GONE);
            flUsePromo.setVisibility(VISIBLE);
        }
        // Not redeemable overrides the branch above, hiding both the badge and the button row.
        if(!this.challengeCompletion.redeemable) {
            flUsePromo.setVisibility(GONE);
            llReedem.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(this.challengeCompletion.promo_code)) {
            tvCodeRedeem.setText(this.challengeCompletion.promo_code);
        }
        // The expiry text is set only for a positive timestamp that converts to a non-empty
        // string; otherwise the previous text stays.
        if(this.challengeCompletion.expiration_date > 0) {
            if(!TextUtils.isEmpty(DateUtils.convertTimestampToDate(this.challengeCompletion.expiration_date)))
            tvExpirationDate.setText(getContext().getString(R.string.expires, DateUtils.convertTimestampToDate(this.challengeCompletion.expiration_date)));
        }
        if(this.challengeCompletion.redeemed && this.challengeCompletion.redeemed_date > 0) {
            // Worked example: if checkTimePromoCode returns 120000, remaining is 180000, so the
            // code is shown and hidden 180000 ms later; a result of 300000 or more skips the
            // block.
            long remaining = TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(this.challengeCompletion.redeemed_date);
            if(remaining > 0){
                llReedem.setVisibility(GONE);
                tvCodeRedeem.setVisibility(VISIBLE);
                flUsePromo.setVisibility(GONE);
                // Cancelling first keeps an earlier, shorter schedule from hiding the code early;
                // the old Handler reference is lost on the next line.
                if (handler != null) handler.removeCallbacks(runnable);
                handler = new Handler();
                handler.postDelayed(runnable, TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(this.challengeCompletion.redeemed_date));
            }
        }
        if(!TextUtils.isEmpty(this.challengeCompletion.contest_banner_path) && !TextUtils.isEmpty(this.challengeCompletion.contest_banner_name)) {
            Uri uri = AWSUtils.getUri(this.challengeCompletion.contest_banner_path, this.challengeCompletion.contest_banner_name);
            pbLoading.setVisibility(VISIBLE);
            // The callback can run after the bindings were cleared, which is why the views are
            // null-checked; a null bitmap falls back to a gray placeholder.
            imageLoader.DisplayImage(uri.toString(), ivCircle, -2, size, size, bitmap -> {
                if (bitmap != null) {
                    if (ivBackground != null)
                        ivBackground.setImageBitmap(bitmap);
                    if (ivCircle != null)
                        ivCircle.setImageBitmap(bitmap);
                } else {
                    if(ivCircle != null)
                        ivCircle.setImageResource(R.color.place_holder_gray);
                    if(ivBackground != null)
                        ivBackground.setImageResource(R.color.place_holder_gray);
                }
                pbLoading.setVisibility(GONE);
                // Redraws the blur from the newly set background.
                if(blurringView != null)
                    blurringView.invalidate();
            });
        }
    }

    @OnClick({R.id.btnRedeem})
    public void onClick(View view) {
        if(view.getId() == R.id.btnRedeem) {
            // The redeem request is sent only from the dialog's continue button, found by id
            // btnSubscribe, which also closes the dialog.
            Dialog confirm = DialogFactory.createConfirmDialog(getContext(), getContext().getString(R.string.badge_detail_title), getContext().getString(R.string.promocode_expires),
                    getContext().getString(R.string.cancel), getContext().getString(R.string.badge_detail_continue_button));
            confirm.show();
            confirm.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                presenter.getRedeemCode(category_id, String.valueOf(challengeCompletion.id));
                confirm.dismiss();
            });
        }
    }

    private void setTextColor(String color) {
        // A null or unparseable color leaves white, because the exception is swallowed.
        int textColor = Color.WHITE;
        try {
            textColor = Color.parseColor(color);
        } catch (Exception ignored){}
        tvTitle.setTextColor(textColor);
        tvComplete.setTextColor(textColor);
        tvExpirationDate.setTextColor(textColor);
        // The background drawables are applied only when non-null; otherwise each view keeps its
        // current background.
        Drawable drawableBorderRadius = UIUtils.getDrawableBorderRadius(textColor);
        if(drawableBorderRadius != null) {
            btnRedeem.setBackground(drawableBorderRadius);
        }
        Drawable drawableCircle = UIUtils.getDrawableCircle(textColor);
        if(drawableCircle != null) {
            flUsePromo.setBackground(drawableCircle);
        }

        ivTick.setColorFilter(textColor);
        btnRedeem.setTextColor(textColor);
        tvCodeRedeem.setTextColor(textColor);
    }

    @Override
    public void showLoadUI() {
        // Created on first use and reused for later loads.
        if(dialog == null) dialog = DialogFactory.createSimpleLoadingDialog(getContext());
        dialog.show();
    }

    @Override
    public void hideLoadUI() {
        if(dialog != null) dialog.dismiss();
    }

    @Override
    public void errorUI(Throwable e) {
        Toast.makeText(getContext(), R.string.txt_error_get_promocode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getPromocodeSuccess(String promoCode) {
        isMe = true;
        // Passes the current completion's own id, so the id check in setPromoCode always passes
        // here.
        setPromoCode(challengeCompletion.id, promoCode);
    }

    private void setPromoCode(int id, String promoCode) {
        // Codes for other challenges are ignored, e.g. a socket message for id 7 while id 5 is
        // shown does nothing. A match restarts the full 300000 ms display.
        if(id == this.challengeCompletion.id) {
            llReedem.setVisibility(GONE);
            tvCodeRedeem.setVisibility(VISIBLE);
            tvCodeRedeem.setText(promoCode);
            if (handler != null) handler.removeCallbacks(runnable);
            handler = new Handler();
            handler.postDelayed(runnable, TIME_HIDE_PROMO_CODE);
        }
    }

    /**
     * Entry for codes pushed from outside the presenter, matched by challenge id.
     */
    public void setPromocodeSocket(Challenge challenge, String promoCode) {
        setPromoCode(challenge.id, promoCode);
    }

    /**
     * Cancels any pending hide and drops the handler, then clears the image loader's cache.
     */
    public void clear(){
        if(handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
    }

    private RedeemChallengePresenter presenter;

    // Hides the promo code again once its display time is over
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Checked because unbinding nulls these fields while the post may still be pending.
            if (tvCodeRedeem != null && flUsePromo != null) {
                tvCodeRedeem.setVisibility(GONE);
                flUsePromo.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * The blur view and progress bar keep their current visibility.
     */
    public void hideLayout(){
        ivBackground.setVisibility(GONE);
        llMain.setVisibility(GONE);
    }
}
