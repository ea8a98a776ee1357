package com.belredex.allysian.ui.wallet;

/**
 * What the wallet screen asks of its presenter.
 */
interface IWalletPresenter {

    void bindView(WalletView view);

    /**
     * Loads the branding colour of the screen.
     */
    void initialize();
}
