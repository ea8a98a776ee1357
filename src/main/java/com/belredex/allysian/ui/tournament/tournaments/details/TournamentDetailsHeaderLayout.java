/*
 * Header view for a channel's detail screen that shows a follow/unsubscribe button, a subscription
 * label, the title, the summary and the subscriber count. After inflation the child text views are
 * bound, then setData stores the channel and styles and fills them, using a branding colour when
 * one is set. Taps on the follow button reach the registered listener only after setData has
 * stored a channel. hideTitle and hideFollowers can later collapse parts of the header.
 */
package com.belredex.allysian.ui.tournament.tournaments.details;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.UIUtils;

public class TournamentDetailsHeaderLayout extends LinearLayout {
    @BindView(R.id.txtFollow)
    TextView tvFollow;
    @BindView(R.id.txtTitleChannel)
    TextView tvTitle;
    @BindView(R.id.txtSummaryChannel)
    TextView tvSummary;
    @BindView(R.id.txtSubscription)
    TextView tvSubscription;
    @BindView(R.id.txtSubscribres)
    TextView tvSubscribe;



    /**
     * Stored by setData and used only as a guard in onClickFollow, so taps before the first
     * setData are ignored.
     */
    private ChannelDetail cChannel;

    private OnFollowClickListener followClickListener;
    public TournamentDetailsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here, after the children exist; calling setData before inflation
        // finishes would hit null view fields.
        ButterKnife.bind(this);
    }

    public void setData(ChannelDetail cChannel) {
        this.cChannel = cChannel;
        // The two branches swap colours: a followed channel gets a fixed text colour on a branded
        // background, an unfollowed one gets branded text on a fixed background. The drawable
        // defaults stay only when no branding colour is set, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (cChannel.followed) {
            tvFollow.setText(getContext().getString(
                    R.string.btn_following));
            tvFollow.setBackgroundResource(R.drawable.bg_round_corners_following);
            String col = getColorBrandingLink();
            if (!TextUtils.isEmpty(col)) {
                tvFollow.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.payment_folow_color));
                tvFollow.setBackground(
                        UIUtils.getLayerListChannel(getContext(),
                                Color.parseColor(col)));
            }
        } else {
            tvFollow.setText(getContext().getString(R.string.btn_follow));
            tvFollow.setBackgroundResource(R.drawable.bg_round_corners_follow);
            String col = getColorBrandingLink();
            if (!TextUtils.isEmpty(col)) {
                tvFollow.setTextColor(Color.parseColor(col));
                tvFollow.setBackground(UIUtils.getLayerListChannel(getContext(),
                        ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
            }
        }
        // This runs after the follow styling, so it can replace the label and visibility. With
        // price "2.99", subscribed true and empty unsubscribe_at, the button reads Unsubscribe and
        // the subscription label hides; with price "0" or empty, both views keep their earlier
        // visibility.
        if ((!TextUtils.isEmpty(cChannel.price))
                && (Float.parseFloat(cChannel.price) > 0)) {
            if (cChannel.subscribed
                    && (TextUtils.isEmpty(cChannel.unsubscribe_at))) {
                tvFollow.setText(getContext().getString(
                        R.string.btn_unsubscribe));
                tvFollow.setVisibility(View.VISIBLE);
                tvSubscription.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.GONE);
                tvSubscription.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText(cChannel.title);
        tvTitle.setVisibility(cChannel.hide_title ? View.GONE : View.VISIBLE);
        tvSummary.setText(cChannel.summary);
        // The count is turned into a string before formatting, so the resource's placeholder must
        // accept a string; a count of 1200 inserts "1200".
        tvSubscribe.setText(String.format((getContext().getString(R.string.txt_subscribers)),
                Long.toString(cChannel.follower_count)));
    }

    public void hideTitle(boolean hide) {
        // A height of 0 together with GONE collapses the title, and passing the same params object
        // back to setLayoutParams makes the change take effect.
        tvTitle.getLayoutParams().height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvTitle.setLayoutParams(tvTitle.getLayoutParams());
        tvTitle.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * The follow button and the subscriber count are always shown or hidden together.
     */
    public void hideFollowers(boolean hide) {
        tvFollow.getLayoutParams().height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvFollow.setLayoutParams(tvFollow.getLayoutParams());
        tvFollow.setVisibility(hide ? GONE : VISIBLE);

        tvSubscribe.getLayoutParams().height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvSubscribe.setLayoutParams(tvSubscribe.getLayoutParams());
        tvSubscribe.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Reads the main colour from a static presenter on WhiteLabelSettingActivity and returns null
     * when none is set; callers treat null or empty as no branding.
     */
    private String getColorBrandingLink() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            return WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
        return null;
    }

    @OnClick(R.id.txtFollow)
    public void onClickFollow() {
        if (null != cChannel) {
            if (null != followClickListener) {
                followClickListener.onFollowClicked();
            }
        }
    }

    public void setOnFollowListener(OnFollowClickListener listener) {
        followClickListener = listener;
    }

    /**
     * Package-private, so only classes in this package can register for follow taps.
     */
    interface OnFollowClickListener {
        void onFollowClicked();
    }
}
