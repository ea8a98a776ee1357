/*
 * Loads the branding color through the GetBrandingColor use case and hands the result to the bound
 * view. bindView stores the view both here and in the base presenter, and initialize starts the
 * load, so bindView has to be called first.
 */
package com.belredex.allysian.ui.channel.manage;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.Presenter;

public class ChannelManagePresenter extends Presenter<ChannelManageView> implements IChannelManagePresenter {

    private GetBrandingColor getBrandingColor;
    private ChannelManageView view;

    public ChannelManagePresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    @Override
    public void initialize() {
        this.getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    @Override
    public void bindView(ChannelManageView view) {
        this.view = view;
        super.bindView(view);
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override
        public void onNext(String response) {
            super.onNext(response);
            // A color that arrives while no view is bound is discarded.
            if (view == null) return;
            view.renderBrandingColor(response);
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors go only to the base subscriber; renderBrandingColor is not called.
            super.onError(throwable);
        }
    }
}
