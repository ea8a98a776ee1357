package com.belredex.allysian.ui.wallet;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The wallet screen as WalletPresenter sees it.
 */
interface WalletView extends MvpView {

    /**
     * The white-label main colour, as "#rrggbb".
     */
    void renderBrandingColor(String hexColor);
}
