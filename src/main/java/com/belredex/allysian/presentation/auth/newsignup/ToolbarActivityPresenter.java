package com.belredex.allysian.presentation.auth.newsignup;

import android.text.TextUtils;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;

/**
 * Loads the white-label branding colour for the toolbar of the sign-up steps.
 */
public class ToolbarActivityPresenter {

    private final GetBrandingColor getBrandingColor;
    private ToolbarActivityView view;

    public ToolbarActivityPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    public void setView(ToolbarActivityView view) {
        this.view = view;
    }

    /**
     * The view gets the colour only when one is set; an empty colour keeps the layout's colours.
     */
    public void getBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                if (view != null && !TextUtils.isEmpty(color)) {
                    view.setBrandingColor(color);
                }
            }
        });
    }

    public void destroy() {
        getBrandingColor.unsubscribe();
        view = null;
    }
}
