package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The phone number step, as PhoneNumberPresenter sees it.
 */
public interface PhoneNumberView extends MvpView {

    /** The number was saved to the account; the step may move on. */
    void savedPhoneNumber();

    void showErrorPhoneNumber();
}
