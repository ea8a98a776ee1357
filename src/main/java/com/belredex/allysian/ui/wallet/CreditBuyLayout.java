package com.belredex.allysian.ui.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;

/**
 * One row of the wallet list: a pack of credits with its price. The row shows as selected when
 * it is chosen.
 */
public class CreditBuyLayout extends FrameLayout {
    @BindView(R.id.root) ConstraintLayout root;
    @BindView(R.id.llSelectItem) LinearLayout llSelectItem;
    @BindView(R.id.tvCreditsCount) AppCompatTextView tvCreditsCount;
    @BindView(R.id.tvCost) AppCompatTextView tvCost;

    public CreditBuyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation has finished.
        ButterKnife.bind(this);
    }

    /**
     * Shows a pack; empty texts leave the layout's placeholders.
     */
    public void showCredits(String credits, String cost) {
        if (credits != null && !credits.isEmpty()) tvCreditsCount.setText(credits);
        if (cost != null && !cost.isEmpty()) tvCost.setText(cost);
    }

    public void setItemSelected(boolean selected) {
        llSelectItem.setSelected(selected);
        root.setSelected(selected);
    }
}
