package com.belredex.allysian.domain.repository.user;

/**
 * The activities (wall cards) of users.
 */
public interface UserActivitiesRepository {
}
