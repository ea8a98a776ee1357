/*
 * Fills a channel header with the channel's title, summary, subscriber count and one follow or
 * subscribe action, and passes taps on that action to a listener. Views are bound in
 * onFinishInflate, so setData, hideTitle and hideFollowers need inflation to have finished.
 * setData styles the follow button from the channel's followed, price and subscription state, and
 * tints it with the white-label branding color when one is set. The channel stored by setData also
 * gates onClickFollow, which ignores taps until a channel is shown.
 */
package com.belredex.allysian.ui.channel.details;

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

public class ChannelDetailsHeaderLayout extends LinearLayout {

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

    /**
     * Set by setData; while it is null, follow taps are ignored.
     */
    private ChannelDetail cChannel;
    private OnFollowClickListener followClickListener;

    /**
     * Inflation constructor; the bound view fields stay null until onFinishInflate runs.
     */
    public ChannelDetailsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation finishes, so this is the earliest point the bound
        // fields can be used.
        ButterKnife.bind(this);
    }

    public void setData(final ChannelDetail cChannel) {
        this.cChannel = cChannel;
        tvTitle.setVisibility(View.GONE);
        // follow
        if (cChannel.followed) {
            tvFollow.setText(getContext().getString(R.string.btn_following));
            tvFollow.setBackgroundResource(R.drawable.bg_round_corners_following);
            // Branding swaps the colors between the two states: followed gives payment_folow_color
            // text on a branding-colored layer, and not followed gives branding-colored text on a
            // payment_folow_color layer. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            String colorBranding = getColorBrandingLink();
            if (!TextUtils.isEmpty(colorBranding)) {
                tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.payment_folow_color));
                tvFollow.setBackground(UIUtils.getLayerListChannel(getContext(), Color.parseColor(colorBranding)));
            }

        } else {
            tvFollow.setText(getContext().getString(R.string.btn_follow));
            tvFollow.setBackgroundResource(R.drawable.bg_round_corners_follow);
            String colorBranding = getColorBrandingLink();
            if (!TextUtils.isEmpty(colorBranding)) {
                tvFollow.setTextColor(Color.parseColor(colorBranding));
                tvFollow.setBackground(UIUtils.getLayerListChannel(getContext(), ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
            }
        }

        tvFollow.setVisibility(View.VISIBLE);
        tvSubscription.setVisibility(View.GONE);
        // A paid channel is one whose price parses above zero, and Float.parseFloat throws
        // NumberFormatException on non-numeric text. With price "4.99" and an active subscription
        // (subscribed, no unsubscribe_at), the follow button is relabelled to unsubscribe.
        // Otherwise it is hidden and tvSubscription is shown. An empty price or "0" leaves the
        // follow button as set above.
        if (!TextUtils.isEmpty(cChannel.price) && Float.parseFloat(cChannel.price) > 0) {
            if (cChannel.subscribed && TextUtils.isEmpty(cChannel.unsubscribe_at)) {
                tvFollow.setText(getContext().getString(R.string.btn_unsubscribe));
                tvSubscription.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.GONE);
                tvSubscription.setVisibility(View.VISIBLE);
            }
        }

        tvTitle.setText(cChannel.title);
        tvTitle.setVisibility(cChannel.hide_title ? GONE : VISIBLE);

        tvSummary.setText(cChannel.summary);
        // follower_count goes into the txt_subscribers format as plain digits, so 1200 becomes
        // "1200" with no grouping.
        tvSubscribe.setText(String.format(getContext().getString(R.string.txt_subscribers), Long.toString(cChannel.follower_count)));
    }

    public void hideTitle(boolean hide) {
        ViewGroup.LayoutParams params = tvTitle.getLayoutParams();
        // Collapses the height as well as the visibility. setData later resets only tvTitle's
        // visibility, so a height of 0 set here stays until hideTitle(false) is called.
        params.height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvTitle.setLayoutParams(params);
        tvTitle.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Hiding the followers collapses the follow button and the follower count.
     */
    public void hideFollowers(boolean hide) {
        // Same pattern as hideTitle: setData makes tvFollow visible again but leaves a height of 0
        // in place.
        ViewGroup.LayoutParams params = tvFollow.getLayoutParams();
        params.height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvFollow.setLayoutParams(params);
        tvFollow.setVisibility(hide ? GONE : VISIBLE);

        ViewGroup.LayoutParams params1 = tvSubscribe.getLayoutParams();
        params1.height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvSubscribe.setLayoutParams(params1);
        tvSubscribe.setVisibility(hide ? GONE : VISIBLE);
    }

    private String getColorBrandingLink() {
        // Reads a static presenter on WhiteLabelSettingActivity and returns null when it is unset.
        // TextUtils.isEmpty treats null like an empty color, so branding is then skipped.
        return WhiteLabelSettingActivity.whiteLabelSettingPresenter != null ? WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() : null;
    }

    @OnClick({R.id.txtFollow})
    public void onClickFollow() {
        // Drops the tap if setData has not run yet or if no listener is registered.
        if (cChannel == null || followClickListener == null) return;
        followClickListener.onFollowClicked();
    }

    public void setOnFollowListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    interface OnFollowClickListener {
        void onFollowClicked();
    }
}
