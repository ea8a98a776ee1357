package com.belredex.allysian.ui.eventsnew;

/**
 * Presenter of the payment method screen.
 */
public interface IPaymentMethodPresenter {
}
