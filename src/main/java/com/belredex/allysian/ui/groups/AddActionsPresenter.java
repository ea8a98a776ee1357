/*
 * Builds the list shown by the action picker: a made-up "Remove" entry first, then all dashboard
 * buttons from the white-label presenter when that presenter exists and returns a non-empty list.
 * The result goes straight to the bound view, and nothing is built when no view is bound.
 */
package com.belredex.allysian.ui.groups;

import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddActionsPresenter extends Presenter<AddActionsPresenter.View> {

    public interface View {
        void setActionsList(List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsList);
    }

    public void setupActionsList(WhiteLabelSettingPresenter whiteLabelSettingPresenter) {
        View view = view();
        if (view == null) {
            return;
        }

        ArrayList<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsList = new ArrayList<>();

        // First entry lets the user clear the selected action
        WhiteLabelSettingResponse.ActionsDashboardButtons removeActions = new WhiteLabelSettingResponse.ActionsDashboardButtons();
        // These -1 values mark the entry; the activity and the adapter both test linkto_data.value
        // == -1 to recognize it.
        removeActions.order = -1;
        removeActions.active = true;
        removeActions.id = -1;
        removeActions.title = "Remove";
        removeActions.linkto_data = new WhiteLabelSettingResponse.LinktoData();
        removeActions.linkto_data.value = -1L;
        actionsList.add(removeActions);

        // A null presenter or an empty button list still gives a one-item list holding only
        // Remove.
        if (whiteLabelSettingPresenter != null) {
            List<WhiteLabelSettingResponse.ActionsDashboardButtons> buttonsList = whiteLabelSettingPresenter.getActionsDashboardButtonsAll();
            if (buttonsList != null && buttonsList.size() > 0) {
                actionsList.addAll(buttonsList);
            }
        }

        view.setActionsList(actionsList);
    }
}
