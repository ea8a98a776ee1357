package com.belredex.allysian.data.api.models.viralitycontest;

import java.io.Serializable;

/**
 * The signed-in user's place and counts in an app sharing contest.
 */
public class UserSharing implements Serializable {
    public int row_number;
    public int share_number;
    public int download;
    public int signup;
}
