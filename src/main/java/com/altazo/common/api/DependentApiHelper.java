/*
 * Creates, lists and removes dependent accounts through dependentApi(), reporting to IOnFinishedV2
 * listeners. Each method returns early when isRunning() is true, adds its values and passes
 * params() to processApiCall; unlike the connection and location helpers, none calls
 * processCommonParams() first.
 */
package com.altazo.common.api;

import com.altazo.sdk.data.Account;
import com.altazo.sdk.data.Connection;
import com.altazo.sdk.interfaces.IOnFinishedV2;

import java.util.List;

public class DependentApiHelper extends ApiGroupHelper {

    public DependentApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performDependentCreate(Account dependent, IOnFinishedV2<Connection> finishedListener) {
        if (isRunning()) return;

        add("id", accountId());
        // The dependent is sent as one JSON string, produced by the SDK's Gson against
        // Account.class, next to the caller's account id under id.
        add("dependent", apiHelper.altazo().getGson().toJson(dependent, Account.class));

        processApiCall(altazo().api().dependentApi().create(params()), finishedListener);
    }

    public void performDependentsGet(IOnFinishedV2<List<Connection>> finishedListener) {
        if (isRunning()) return;

        add("id", accountId());

        processApiCall(altazo().api().dependentApi().getDependents(params()), finishedListener);
    }

    public void performDependentRemove(Account dependent, IOnFinishedV2<Void> finishedListener) {
        if (isRunning()) return;

        // dependent must be non-null because its id is read before any call; only that id is sent.
        add("dependentId", dependent.getId());

        processApiCall(altazo().api().dependentApi().remove(params()), finishedListener);
    }

    //endregion

}
