package com.altazo.common.api;

import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.WrappedEmployeeResponse;

/**
 * Builds employee requests on the shared AltazoApiHelper.
 */
public class EmployeeApiHelper extends BaseApiHelper {

    public EmployeeApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /**
     * Gets the employee record of employeeAccountId, as seen by the helper's account (the
     * employer). settingsAppKey picks the app whose settings come with it, or null.
     */
    public void performGetEmployee(Long employeeAccountId, String settingsAppKey, IOnFinished<WrappedEmployeeResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("employeeAccountId", employeeAccountId);
        add("settingsAppKey", settingsAppKey);

        processApiCall(altazo().api().employeeApi().getEmployee(params()), finished);
    }
}
