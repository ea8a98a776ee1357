package com.belredex.allysian.domain.repository.user;

import rx.Observable;

/**
 * Admin actions on users: deactivating, deleting and admin rights in an experience (planet) or
 * in the whole app (world).
 */
public interface UserSecurityRepository {

    /**
     * Deletes an activity as an admin, with the id of the feedback that reported it.
     */
    Observable<Void> deleteActivity(String activityId, String feedbackId);

    Observable<Void> deactivateUser(String userId);

    Observable<Void> deleteUser(String userId);

    Observable<Void> giveAdminAccessToPlanet(String planetId, String userId);

    Observable<Void> revokeAdminAccessToPlanet(String planetId, String userId);

    Observable<Void> giveAdminAccessToWorld(String worldId, String userId);

    Observable<Void> revokeAdminAccessToWorld(String worldId, String userId);
}
