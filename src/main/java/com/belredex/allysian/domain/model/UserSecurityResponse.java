package com.belredex.allysian.domain.model;

/**
 * The user's admin rights in the current experience (planet) and in the whole app (world).
 */
public class UserSecurityResponse {
    public Boolean admin_planet;
    public Boolean admin_world;
}
