/*
 * Runs the GetAllActions use case and hands the categories it yields to the view. A failure is
 * logged and then reported through showError. The presenter keeps no state besides its two
 * collaborators, so each updateTask call starts a new execution of the use case.
 */
package com.belredex.allysian.ui.home.dashboard;

import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;

import timber.log.Timber;

/**
 * Presenter of the actions dashboard dialog: reloads the action categories when the tasks
 * change.
 */
class ActionsDashboardPresenter {

    private final ActionsDashboardView view;
    private final GetAllActions getAllActions;

    ActionsDashboardPresenter(ActionsDashboardView view, GetAllActions getAllActions) {
        this.view = view;
        this.getAllActions = getAllActions;
    }

    @SuppressWarnings("unchecked")
    void updateTask() {
        getAllActions.execute(new DefaultSubscriber<GetTasksResponse>() {
            @Override
            public void onNext(GetTasksResponse response) {
                // A null response, or one without categories, leaves the view as it was, and no
                // error is shown for it.
                if (response != null && response.categories != null) {
                    view.renderActionDashboard(response.categories);
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Could not load the actions.");
                // The error is logged first and then shown; the view gets no detail about it.
                view.showError();
            }
        });
    }
}
