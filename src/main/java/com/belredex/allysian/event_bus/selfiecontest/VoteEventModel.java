package com.belredex.allysian.event_bus.selfiecontest;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.User;

/**
 * Socket payload of the selfie contest photo events (vote, unvote, delete, report): the contest
 * id, the photo and the user who acted.
 */
public class VoteEventModel {
    public String id;
    public String user_id;
    public User user;
    public SelfieContestPhoto photo;
}
