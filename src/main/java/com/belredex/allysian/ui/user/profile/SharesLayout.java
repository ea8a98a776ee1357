/*
 * A custom LinearLayout for a profile panel with three counters (shares, sign-ups, ripples) and a
 * title. Each of these forwards taps to an OnClickSharesListener. Child views are bound in
 * onFinishInflate. So initialize, which fills the counters from a UserEntity and attaches the
 * click handlers, can only run after inflation has finished. The listener may be set before or
 * after initialize, and it may be null. Each handler reads the field at tap time and ignores the
 * tap while the field is null.
 */
package com.belredex.allysian.ui.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.uicomponents.CounterViewDecorator;

public class SharesLayout extends LinearLayout {

    @BindView(R.id.llShares)
    LinearLayout llShares;

    @BindView(R.id.llSignUp)
    LinearLayout llSignUp;

    @BindView(R.id.llRipples)
    LinearLayout llRipples;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.tv_user_shares)
    TextView tv_user_shares;

    @BindView(R.id.tv_user_signups)
    TextView tv_user_signups;

    @BindView(R.id.tv_user_ripple)
    TextView tv_user_ripple;

    private OnClickSharesListener listener;

    public void setListener(OnClickSharesListener listener) {
        this.listener = listener;
    }

    /**
     * The two-argument constructor is the one used when this view is inflated from XML.
     */
    public SharesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This runs SharesLayout_ViewBinding with this view as both target and root; until then
        // every @BindView field is null.
        ButterKnife.bind(this);
    }

    void initialize(UserEntity entity) {
        String shares = entity.shares;
        String signups = entity.sign_ups;
        String ripple = entity.ripples;

        // Only the shares value gets an "x" appended, and this happens after formatting.
        shares = CounterViewDecorator.counterViewDecorator(shares) + "x";
        signups = CounterViewDecorator.counterViewDecorator(signups);
        ripple = CounterViewDecorator.counterViewDecorator(ripple);
        tv_user_shares.setText(shares);
        tv_user_signups.setText(signups);
        tv_user_ripple.setText(ripple);

        llShares.setOnClickListener(view -> {
            if (listener != null)
                listener.onSharesClick();
        });

        llSignUp.setOnClickListener(view -> {
            if (listener != null)
                listener.onSignUpsClick();
        });

        llRipples.setOnClickListener(view -> {
            if (listener != null)
                listener.onRippleClick();
        });

        // A tap on the title, not on a counter, is reported as onMapClick.
        tvTitle.setOnClickListener(view -> {
            if (listener != null)
                listener.onMapClick();
        });

    }

    public interface OnClickSharesListener {
        void onSharesClick();

        void onSignUpsClick();

        void onRippleClick();

        void onMapClick();
    }

}
