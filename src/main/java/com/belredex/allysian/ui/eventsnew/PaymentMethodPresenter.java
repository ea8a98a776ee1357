package com.belredex.allysian.ui.eventsnew;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the payment method screen; the screen asks it for nothing yet and takes no payment.
 */
class PaymentMethodPresenter extends Presenter<PaymentMethodActivityView> implements IPaymentMethodPresenter {
}
