package com.belredex.allysian.ui.home.contests.appsharing;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;

import java.util.Comparator;

/**
 * Orders leaderboard rows by the counter of the contest's type of action, highest first: "SIGNUP"
 * compares sign-ups, "DOWNLOAD" downloads, anything else (such as "SHARE") shares. The type is
 * matched without regard to case.
 */
public class ShareCountComparator implements Comparator<LeaderBoardUser> {

    private final String shareType;

    public ShareCountComparator(String shareType) {
        this.shareType = shareType;
    }

    @Override
    public int compare(LeaderBoardUser first, LeaderBoardUser second) {
        return Integer.compare(count(second), count(first));
    }

    private int count(LeaderBoardUser user) {
        if (!TextUtils.isEmpty(shareType)) {
            if ("SIGNUP".equalsIgnoreCase(shareType)) {
                return user.signup;
            }
            if ("DOWNLOAD".equalsIgnoreCase(shareType)) {
                return user.download;
            }
        }
        return user.share_number;
    }
}
