package com.belredex.allysian.live_stream;

import android.app.Activity;

import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the most recent video screen, which plays the recorded stream it is given; the
 * screen needs nothing loaded for it.
 */
public class MostRecentVideoPresenter extends Presenter<MostRecentVideoPresenter.View> {

    public interface View extends MvpView {
        void showLoadingLoginUi();

        void hideLoadingLoginUi();

        void liveUserCount(int count);
    }

    /**
     * activity is the screen itself; the presenter talks to it through view.
     */
    public MostRecentVideoPresenter(Activity activity, View view) {
        bindView(view);
    }
}
