package com.belredex.allysian.presentation.auth.newsignup;

/**
 * Toolbar actions of a sign-up step: the back arrow and the skip link.
 */
public interface OnBackListener {

    void onBackClickEvent();

    void onSkipClickEvent();
}
