/*
 * Records and changes completable actions for the device. Create names the target object by its
 * type and id, and update names an existing action by its id. Both also send the device id, the
 * action value, metaData and a notification count. Each method returns at once when isRunning() is
 * true; otherwise it sets up the common parameters, adds its fields to the shared params() and
 * hands the completable action call built from them to processApiCall with finished.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.WrappedCompletableActionResponse;

/**
 * Builds completable action requests on the shared AltazoApiHelper. A completable action records
 * what the account did with an object, e.g. that a chat was SEEN.
 */
public class CompletableActionApiHelper extends BaseApiHelper {

    public CompletableActionApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    public void performCreateAction(ClassNameApiMap completableType, Long completableId, CompletableActionType action, String metaData,
                                    Integer notificationCount, IOnFinished<WrappedCompletableActionResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("completableType", completableType);
        add("completableId", completableId);
        add("action", action);
        add("metaData", metaData);
        add("notificationCount", notificationCount);

        processApiCall(altazo().api().completableActionApi().createAction(params()), finished);
    }

    /**
     * Unlike create, update sends no completableType or completableId; the action to change is
     * named only by completableActionId.
     */
    public void performUpdateAction(Long completableActionId, CompletableActionType action, String metaData, Integer notificationCount,
                                    IOnFinished<WrappedCompletableActionResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("completableActionId", completableActionId);
        add("action", action);
        add("metaData", metaData);
        add("notificationCount", notificationCount);

        processApiCall(altazo().api().completableActionApi().updateAction(params()), finished);
    }
}
