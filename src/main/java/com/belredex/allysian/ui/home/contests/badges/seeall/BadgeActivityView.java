/*
 * Contract the dashboard screen fulfils for its presenter: context access, loading and retry
 * toggles, errors, the branding color and rendering of the loaded dashboard.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import android.content.Context;

import com.belredex.allysian.domain.model.BadgeDashboard;

/**
 * The badge dashboard screen as its presenter sees it.
 */
interface BadgeActivityView {

    Context getContext();

    Context context();

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(String message);

    void setBrandingColor(String color);

    void renderBadgeDashboard(BadgeDashboard badgeDashboard);
}
