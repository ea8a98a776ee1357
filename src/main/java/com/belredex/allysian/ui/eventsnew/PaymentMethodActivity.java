/*
 * Hosts the payment screen. It has an item title with date, time and organization labels, a
 * card-entry form for name, number, expiry and CVV, the total cost, reward points, and buttons for
 * bonuses and completion. The static launcher opens it with an explicit intent carrying no extras.
 * onCreate inflates activity_payment_method and creates the presenter.
 */
package com.belredex.allysian.ui.eventsnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class PaymentMethodActivity extends BaseActivity implements PaymentMethodActivityView {

    @BindView(R.id.imgBack)
    ImageButton imgBack;
    @BindView(R.id.tvItemTitle)
    AppCompatTextView tvItemTitle;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.tvOrganization)
    AppCompatTextView tvOrganization;
    @BindView(R.id.tvPaymentMethod)
    AppCompatTextView tvPaymentMethod;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.edtNameOnCard)
    AppCompatEditText edtNameOnCard;
    @BindView(R.id.edtCardNumber)
    AppCompatEditText edtCardNumber;
    @BindView(R.id.edtExpirationDate)
    AppCompatEditText edtExpirationDate;
    @BindView(R.id.edtCVV)
    AppCompatEditText edtCVV;
    @BindView(R.id.tvTotalCost)
    AppCompatTextView tvTotalCost;
    @BindView(R.id.btnUseBonuses)
    Button btnUseBonuses;
    @BindView(R.id.tvRewardPoints)
    AppCompatTextView tvRewardPoints;
    @BindView(R.id.btnComplete)
    Button btnComplete;

    /**
     * Package-private, so other classes in this package can reach it; assigned in onCreate and
     * null before then.
     */
    IPaymentMethodPresenter presenter;


    /**
     * Opens the screen from the given Context with an explicit intent and no extras, so every
     * launch starts from the same state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentMethodActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated right after super.onCreate; the fifteen annotated views must all exist in
        // activity_payment_method under these IDs.
        setContentView(R.layout.activity_payment_method);
        presenter = new PaymentMethodPresenter();
    }
}
