/*
 * Fetches the branding colour through a use case and forwards the result to the bound view.
 * bindView must come before initialize so results have a view to reach. Results that arrive while
 * no view is bound are dropped.
 */
package com.belredex.allysian.ui.wallet;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.Presenter;

public class WalletPresenter extends Presenter<WalletView> implements IWalletPresenter {
  private GetBrandingColor getBrandingColor;
  /**
   * A separate reference is kept because the subscriber reads it directly when results arrive.
   */
  private WalletView view;

  public WalletPresenter(GetBrandingColor getBrandingColor) {
    this.getBrandingColor = getBrandingColor;
  }

  @Override public void initialize() {
    getBrandingColor.execute(new GetBrandingColorSubscriber());
  }

  @Override public void bindView(WalletView view) {
    this.view = view;
    super.bindView(view);
  }

  private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
    @Override public void onNext(String s) {
      super.onNext(s);
      // A colour arriving with no bound view is ignored rather than causing a null dereference.
      if (view == null) {
        return;
      }
      view.renderBrandingColor(s);
    }

    @Override public void onError(Throwable e) {
      // Errors go only to DefaultSubscriber's handling; the view is not told.
      super.onError(e);
    }
  }
}
