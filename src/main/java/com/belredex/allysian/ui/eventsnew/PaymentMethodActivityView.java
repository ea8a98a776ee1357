package com.belredex.allysian.ui.eventsnew;

/**
 * View of the payment method screen.
 */
public interface PaymentMethodActivityView {
}
