/*
 * Sends one connection request per listed account from a given account, using the shared Altazo
 * instance for device and app identification. Invalid input makes it send nothing, and each
 * request's outcome only reaches a callback that logs failures.
 */
package com.altazo.utils.AutoAddFriendsUtil;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes a signed-in account friends with the accounts that the white label lists for new users
 * (onboarding_users_added_as_friends): one friend request per account, sent without approval.
 */
public final class AutoAddFriendsUtil {

    private static final String TAG = "AutoAddFriendsUtil";

    private AutoAddFriendsUtil() {
    }

    public static void autoAddUsersAsFriends(Long accountId, List<Long> friendAccountIds) {
        // A null or non-positive account, or a null or empty list, sends no request.
        if (accountId == null || accountId <= 0 || friendAccountIds == null || friendAccountIds.isEmpty()) {
            return;
        }
        Altazo altazo = Altazo.getInstance();
        for (final Long friendAccountId : friendAccountIds) {
            // Skips null, non-positive and self ids but keeps duplicates: for accountId 5 and [5,
            // 0, 9, 9], account 9 gets two requests.
            if (friendAccountId == null || friendAccountId <= 0 || friendAccountId.equals(accountId)) {
                continue;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("accountId", accountId);
            params.put("deviceId", altazo.getDeviceId());
            params.put("appKey", altazo.getAppKey());
            params.put("friendAccountId", friendAccountId);
            params.put("approvalNeeded", false);
            // friendAccountId is final so the callback can name it in the warning.
            altazo.api().connectionApi().requestConnection(params)
                    .onFinished(new IOnFinished<AltazoResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... args) {
                            if (status != AltazoApiCall.Status.Valid) {
                                // The message falls back from the exception's message to the
                                // response's message to the status name.
                                LogCat.w(TAG, "Could not add account " + friendAccountId + " as friend: "
                                        + (exception != null ? exception.getMessage() : response != null ? response.getMessage() : status.name()));
                            }
                        }
                    })
                    .execute();
        }
    }
}
