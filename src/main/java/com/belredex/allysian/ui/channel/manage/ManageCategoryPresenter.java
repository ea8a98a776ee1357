/*
 * Fetches the branding color when the presenter is initialized and hands it to the attached view.
 * GetBrandingColorSubscriber receives the color string and passes it to renderBrandingColor.
 * Errors go only to the DefaultSubscriber handling.
 */
package com.belredex.allysian.ui.channel.manage;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.Presenter;

public class ManageCategoryPresenter extends Presenter<ManageCategoryView> implements IManageCategoryPresenter {

    private GetBrandingColor getBrandingColor;

    public ManageCategoryPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    @Override
    public void initialize() {
        this.getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String brandingColors) {
            super.onNext(brandingColors);
            ManageCategoryView view = view();
            // No view may be attached by the time the color arrives; the value is then dropped,
            // and nothing retries.
            if (view == null) {
                return;
            }
            view.renderBrandingColor(brandingColors);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
}
