/*
 * Shows a channel's header: title, summary, subscriber count and a follow button whose label,
 * colors and visibility follow the channel's followed, paid and subscribed state. Child views are
 * bound once inflation finishes. After that, setData fills them and keeps the channel so that
 * follow taps reach the registered listener. The branding color comes from a static presenter on
 * WhiteLabelSettingActivity when one exists, and filter choices are passed through to the embedded
 * ChallengeSegmentedGroup.
 */
package com.belredex.allysian.ui.challenges.details;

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

public class ChallengeDetailsHeaderLayout extends LinearLayout {
    @BindView(R.id.txtTitleChannel)
    TextView tvTitle;
    @BindView(R.id.txtSummaryChannel)
    TextView tvSummary;
    @BindView(R.id.txtFollow)
    TextView tvFollow;
    @BindView(R.id.txtSubscription)
    TextView tvSubscription;
    @BindView(R.id.txtSubscribres)
    TextView tvSubscribe;
    @BindView(R.id.segmented_group)
    ChallengeSegmentedGroup segmentedGroup;
    private OnFollowClickListener followClickListener;
    /**
     * Null until setData runs, and while it is null follow taps are dropped.
     */
    private ChannelDetail cChannel;

    public ChallengeDetailsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Before this call every bound field is null, so setData and the hide methods need
        // inflation to have finished.
        ButterKnife.bind(this);
    }

    public void setData(ChannelDetail channel) {
        this.cChannel = channel;
        if (channel.followed) {
            tvFollow.setText(getContext().getString(R.string.btn_following));
            tvFollow.setBackgroundResource(R.drawable.bg_round_corners_following);
            // With branding, the following state uses the brand color for the layer list and the
            // fixed follow color for the text, and the not-followed branch below swaps them.
            // Color.parseColor throws on a string it cannot read.
            String color = getColorBrandingLink();
            if (!TextUtils.isEmpty(color)) {
                tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.payment_folow_color));
                tvFollow.setBackground(UIUtils.getLayerListChannel(getContext(), Color.parseColor(color)));
            }
        } else {
            tvFollow.setText(getContext().getString(R.string.btn_follow));
            tvFollow.setBackgroundResource(R.drawable.bg_round_corners_follow);
            String color = getColorBrandingLink();
            if (!TextUtils.isEmpty(color)) {
                tvFollow.setTextColor(Color.parseColor(color));
                tvFollow.setBackground(UIUtils.getLayerListChannel(getContext(), ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
            }
        }

        // Paid means a numeric price above zero, e.g. "4.99" but not "0". This runs after the
        // follow styling so its Unsubscribe label wins. For free channels it leaves the visibility
        // of both views as it was.
        if (!TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0) {
            // An active subscription has no unsubscribe_at and turns the follow button into
            // Unsubscribe. Otherwise the subscription view takes the button's place.
            if (channel.subscribed && TextUtils.isEmpty(channel.unsubscribe_at)) {
                tvFollow.setText(getContext().getString(R.string.btn_unsubscribe));
                tvFollow.setVisibility(View.VISIBLE);
                tvSubscription.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.GONE);
                tvSubscription.setVisibility(View.VISIBLE);
            }
        }

        tvTitle.setText(channel.title);
        tvTitle.setVisibility(channel.hide_title ? View.GONE : View.VISIBLE);
        tvSummary.setText(channel.summary);
        // e.g. a follower_count of 1200 is inserted as the text "1200".
        tvSubscribe.setText(String.format(getContext().getString(R.string.txt_subscribers), Long.toString(channel.follower_count)));
    }

    /**
     * Zeroes the height as well as setting GONE, and false restores WRAP_CONTENT and VISIBLE.
     */
    public void hideTitle(boolean isHide) {
        ViewGroup.LayoutParams layoutParamsFollow = tvTitle.getLayoutParams();
        layoutParamsFollow.height = isHide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvTitle.setLayoutParams(layoutParamsFollow);
        tvTitle.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * Applies the same height and visibility pair to both the follow button and the subscriber
     * count.
     */
    public void hideFollowers(boolean isHide) {
        ViewGroup.LayoutParams layoutParamsFollow = tvFollow.getLayoutParams();
        layoutParamsFollow.height = isHide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvFollow.setLayoutParams(layoutParamsFollow);
        tvFollow.setVisibility(isHide ? GONE : VISIBLE);

        ViewGroup.LayoutParams layoutParams = tvSubscribe.getLayoutParams();
        layoutParams.height = isHide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvSubscribe.setLayoutParams(layoutParams);
        tvSubscribe.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * Returns null when no presenter exists, and setData treats null and empty alike as no
     * branding.
     */
    private String getColorBrandingLink() {
        return WhiteLabelSettingActivity.whiteLabelSettingPresenter != null ?
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() : null;
    }

    @OnClick(R.id.txtFollow)
    public void onClickFollow() {
        if (cChannel != null && followClickListener != null) {
            followClickListener.onFollowClicked();
        }
    }

    /**
     * Before binding, segmentedGroup is null and the listener is dropped.
     */
    public void setOnFilterListener(ChallengeSegmentedGroup.OnFilterClickListener listener) {
        if (segmentedGroup != null) {
            segmentedGroup.setOnFilterListener(listener);
        }
    }

    public void setOnFollowListener(OnFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    interface OnFollowClickListener {
        void onFollowClicked();
    }
}
