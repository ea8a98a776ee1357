/*
 * Verifies a planet name for SelectingPlanetActivity by fetching the white-label configuration
 * through the AltazoManager singleton and looking the name up in its transformation_portal_codes
 * map. On a hit it reports success to the view. On a miss it reports failure. On an invalid status
 * or a null response it only dismisses the progress dialog and shows a toast.
 */
package com.belredex.allysian.presentation.auth;

import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.client.PortalProduct;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.FileUtils;
import com.altazo.sdk.api.AltazoApiCall;

/**
 * Checks a typed planet name against the portal codes in the white-label response and switches the
 * Altazo keys to that tenant.
 */
class SelectingPlanetPresenter extends Presenter<SelectingPlanetPresenter.View> {
  /**
   * Obtained at construction, so Dependencies.init must already have run.
   */
  private ServerAPI serverAPITenants;

  SelectingPlanetPresenter() {
    serverAPITenants = Dependencies.getServerAPI();
  }

  void verifyPlanet(String planet_name) {
    SelectingPlanetPresenter.View view = view();
    // With no bound view the method returns early: no dialog is shown and no request is made.
    if (view == null) {
      return;
    }

    // show ProgressBar
    view.showProgressDialog();

    AltazoManager.getInstance().getWhiteLabel(false, (status, response, e, s) -> {
        if (status.equals(AltazoApiCall.Status.Valid) && response != null) {
          // Matching uses the exact map key, with no case folding here; the activity trims the
          // text before calling.
          if (response.wl_items.transformation_portal_codes.containsKey(planet_name)) {
            WhiteLabelSettingResponse.TransformationPortalCodes tenantEnv =
                response.wl_items.transformation_portal_codes.get(planet_name);

            // Set Tenant Name to PortalProduct
            PortalProduct.setTenantName(tenantEnv.name);

            // Reload Altazo Settings
            AltazoSettings.setPublicApiKey(tenantEnv.appkey);
            AltazoSettings.setPrivateApiKey(tenantEnv.secret);
            // Re-initialised only after both new keys are set, so Altazo starts with a matching
            // pair.
            AltazoSettings.initAltazo();

            // reset cache whiteLabel and userEnv
            FileUtils.deleteKeyPreference(view.getContext(), "white_label_setting_server");
            FileUtils.deleteKeyPreference(view.getContext(), "white_label_setting_user_env");

            view.verifyPlanetFinished(true);
          } else {
            view.verifyPlanetFinished(false);
          }
        } else {
          // verifyPlanetFinished is not called on this path, so the dialog is dismissed here and
          // the planet field keeps its text.
          view.dismissProgressDialog();
          Toast.makeText(view.getContext(), R.string.title_popup_error, Toast.LENGTH_SHORT).show();
        }
    });
  }

  /**
   * The contract the activity implements. verifyPlanetFinished must also close the progress dialog
   * that verifyPlanet opened.
   */
  public interface View extends MvpView {
    void verifyPlanetFinished(boolean find);

    void dismissProgressDialog();

    void showProgressDialog();
  }
}
