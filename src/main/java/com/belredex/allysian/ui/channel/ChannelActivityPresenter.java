package com.belredex.allysian.ui.channel;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.presentation.Presenter;

/**
 * Fetches the branding color and passes it to the channel screen. Resume and pause do nothing.
 */
class ChannelActivityPresenter implements Presenter {

    private ChannelActivityView channelActivityView;
    private GetBrandingColor getBrandingColor;

    ChannelActivityPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    void setView(ChannelActivityView view) {
        channelActivityView = view;
    }

    void initialize() {
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // A late color must not reach a destroyed activity.
        channelActivityView = null;
        getBrandingColor.unsubscribe();
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override
        public void onNext(String color) {
            super.onNext(color);
            // initialize runs before setView in ChannelActivity; the color is delivered on the
            // main thread afterwards, but is dropped when no view is set.
            if (channelActivityView != null) {
                channelActivityView.renderBrandingColor(color);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The view keeps its current colors.
            super.onError(e);
        }
    }
}
