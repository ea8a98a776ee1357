/*
 * Implements UserSecurityRepository by forwarding each action to the ServerAPI call of the same
 * name. Every method returns Observable<Void>, so callers learn the outcome from completion or
 * error rather than from a value.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;

import rx.Observable;

/**
 * Admin actions on users and content through ServerAPI. The server checks that the signed-in
 * user may do them.
 */
public class UserSecurityDataRepository implements UserSecurityRepository {

    private final ServerAPI serverAPI;

    public UserSecurityDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    /**
     * Takes both the activity id and a feedback id, passed in that order.
     */
    @Override
    public Observable<Void> deleteActivity(String activityId, String feedbackId) {
        return serverAPI.deleteActivity(activityId, feedbackId);
    }

    @Override
    public Observable<Void> deactivateUser(String userId) {
        return serverAPI.deactivateUser(userId);
    }

    /**
     * deactivateUser and deleteUser are distinct server calls taking the same user id.
     */
    @Override
    public Observable<Void> deleteUser(String userId) {
        return serverAPI.deleteUser(userId);
    }

    /**
     * Planet and world admin rights each have a give and a revoke call; the scope id comes first,
     * then the user id.
     */
    @Override
    public Observable<Void> giveAdminAccessToPlanet(String planetId, String userId) {
        return serverAPI.giveAdminAccessToPlanet(planetId, userId);
    }

    @Override
    public Observable<Void> revokeAdminAccessToPlanet(String planetId, String userId) {
        return serverAPI.revokeAdminAccessToPlanet(planetId, userId);
    }

    @Override
    public Observable<Void> giveAdminAccessToWorld(String worldId, String userId) {
        return serverAPI.giveAdminAccessToWorld(worldId, userId);
    }

    @Override
    public Observable<Void> revokeAdminAccessToWorld(String worldId, String userId) {
        return serverAPI.revokeAdminAccessToWorld(worldId, userId);
    }
}
