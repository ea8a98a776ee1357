/*
 * Holds the client-side state of one sharing contest: the contest record, its countdown in
 * milliseconds, the paged leaderboard and the logged-in user's own standing. Leaderboard pages
 * arrive through updateDataLeaderBoards. Live share events go through updateUserList, which
 * patches or inserts an entry and then re-sorts with ShareCountComparator. Registered
 * AppSharingListener objects receive updateLeaderBoard, updateUI and closeContest calls in
 * registration order.
 */
package com.belredex.allysian.ui.home.contests.appsharing.manager;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.api.models.viralitycontest.UserSharing;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.ui.home.contests.appsharing.ShareCountComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ViralityContestItem {
    public ViralityContest viralityContest;
    public AppSharingLeaderBoardResponse leaderBoardResponse;
    private UserSharing currentUser;
    public List<LeaderBoardUser> leaderBoardUserList = new ArrayList<>();
    private boolean is_winner;
    public int pageIndex;
    /**
     * Read once when the item is constructed and compared against sharing events to find the
     * logged-in user; it may be null, which the checks below allow for.
     */
    public UserDBEntity user = UserDBEntity.get();

    public long remaining_time;

    public void setupRemainingTime(float remaining_time_seconds) {
        remaining_time = (long) remaining_time_seconds * 1000L;
    }


    public void updateRemainingTime(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    /**
     * With isRelease true the list is emptied first, so the incoming results become the whole
     * leaderboard; with false they are appended as the next page. The response must be non-null
     * because its current_user is read unconditionally.
     */
    public synchronized void updateDataLeaderBoards(AppSharingLeaderBoardResponse leaderBoardResponse, boolean isRelease) {
        if (isRelease) {
            this.leaderBoardResponse = null;
            this.currentUser = null;
            leaderBoardUserList.clear();
        }

        this.leaderBoardResponse = leaderBoardResponse;

        this.currentUser = leaderBoardResponse.current_user;

        if (leaderBoardResponse.results != null) {
            addLeaderBoards(leaderBoardResponse.results);
        }
    }


    /**
     * An empty list is replaced by the given list object itself, so later adds and sorts also
     * change the response's results list; otherwise entries are appended in order.
     */
    private void addLeaderBoards(List<LeaderBoardUser> leaderBoardUsers) {
        if (this.leaderBoardUserList.size() == 0) {
            this.leaderBoardUserList = leaderBoardUsers;
        } else {
            this.leaderBoardUserList.addAll(leaderBoardUsers);
        }
    }

    /**
     * Returns the index where the sharing user was found before re-sorting, or -1 when the user is
     * new to the list or no leaderboard is loaded yet.
     */
    public int updateUserList(AppSharingContestEvent app, String shareType) {
        if (leaderBoardResponse == null) return -1;

        LeaderBoardUser sharingUser = app.user_sharing;
        // When the event concerns the logged-in user, that user's own summary takes the event's
        // counts and row number, and is created if the response supplied none.
        if (user != null && sharingUser != null && sharingUser.user != null && user.user_id.equals(sharingUser.user.user_id)) {
            if (currentUser == null) {
                currentUser = new UserSharing();
                currentUser.download = sharingUser.download;
                currentUser.row_number = app.row_number;
                currentUser.share_number = sharingUser.share_number;
                currentUser.signup = sharingUser.signup;

            } else {
                currentUser.share_number = sharingUser.share_number;
                currentUser.signup = sharingUser.signup;
                currentUser.download = sharingUser.download;
                currentUser.row_number = app.row_number;
            }
        }

        int position = -1;

        // Users are matched by id; for a known user only the counter named by shareType is copied,
        // compared case-insensitively, so an empty or unknown type changes nothing before the
        // sort.
        for (int i = 0; i < leaderBoardUserList.size(); i++) {
            LeaderBoardUser leaderBoardUser = leaderBoardUserList.get(i);
            if (leaderBoardUser.id == sharingUser.id) {
                position = i;
                if (!TextUtils.isEmpty(shareType)) {
                    if (shareType.toLowerCase().equals("SHARE".toLowerCase())) {
                        leaderBoardUser.share_number = sharingUser.share_number;
                    } else if (shareType.toLowerCase().equals("SIGNUP".toLowerCase())) {
                        leaderBoardUser.signup = sharingUser.signup;

                    } else if (shareType.toLowerCase().equals("DOWNLOAD".toLowerCase())) {
                        leaderBoardUser.download = sharingUser.download;
                    }
                }
                break;
            }
        }
        if (position != -1) {
            Collections.sort(leaderBoardUserList, new ShareCountComparator(shareType));
        } else {
            // A new user is appended when the list is empty, already holds all count entries, or
            // ends in a partial page; with count 25, 23 loaded entries gives 23 % 10 = 3, so the
            // user is appended and count becomes 26, while 20 loaded entries goes to the
            // replacement branch.
            if ((leaderBoardUserList.size() == 0) || (leaderBoardUserList.size() == leaderBoardResponse.count) ||
                    (leaderBoardUserList.size() % 10 != 0)) {
                leaderBoardUserList.add(sharingUser);
                leaderBoardResponse.count++;

            } else {
                // Full page loaded: replace the last entry only if the new user ranks higher
                if (sharingUser.share_number > leaderBoardUserList.get(leaderBoardUserList.size() - 1).share_number) {
                    leaderBoardUserList.remove(leaderBoardUserList.size() - 1);
                    leaderBoardUserList.add(sharingUser);
                }
            }

            Collections.sort(leaderBoardUserList, new ShareCountComparator(shareType));
        }

        return position;
    }

    public void updateLeaderBoard(int position) {
        for (AppSharingListener listener : listeners) {
            listener.updateLeader(position);
        }
    }

    /**
     * Applies only when the event's contest id matches: the countdown is zeroed, the closed
     * contest record replaces the current one and 1 is returned; otherwise -1 with nothing
     * changed.
     */
    public int updateViralityContest(CloseAppSharingContestEvent event) {
        int result = -1;
        if (event.contest.id == viralityContest.id) {
            remaining_time = 0;
            viralityContest = event.contest;

            result = 1;

        }
        return result;
    }

    public void updateUI(int result) {
        for (AppSharingListener listener : listeners) {
            listener.updateUI(result);
        }

    }

    public void closeContest() {
        for (AppSharingListener listener : listeners) {
            listener.closeContest();
        }
    }

    private List<AppSharingListener> listeners = new ArrayList<>();

    public void register(AppSharingListener listener) {
        listeners.add(listener);
    }

    public void unRegister(AppSharingListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Does nothing until the user's own summary is known, then looks for a winner-flagged entry
     * with the logged-in user's id; the flag is only ever set to true here.
     */
    public void updateIsWinnerForCurrentUser() {
        if (currentUser == null) return;
        if (leaderBoardUserList != null && leaderBoardUserList.size() > 0) {
            for (LeaderBoardUser item : leaderBoardUserList) {
                if (item != null && item.user != null && user != null && item.user.user_id.equals(user.user_id) && item.is_winner) {
                    is_winner = true;
                    break;
                }
            }
        }
    }
}
