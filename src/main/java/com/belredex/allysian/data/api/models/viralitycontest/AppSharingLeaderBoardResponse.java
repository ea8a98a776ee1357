package com.belredex.allysian.data.api.models.viralitycontest;

import java.util.List;

/**
 * The leader board of an app sharing contest with the signed-in user's own entry.
 */
public class AppSharingLeaderBoardResponse {
    public int count;
    public String next;
    public UserSharing current_user;
    public List<LeaderBoardUser> results;
}
