/*
 * Keeps the client-side state of a voting selfie contest: four paged photo feeds (most recent,
 * leaderboard, the user's own photos, winners), an upload cooldown and the contest countdown. Each
 * set method merges a fetched page into its response and skips photos whose id is already stored.
 * A filter method then splits the results into a header photo (the first) and a list of the rest.
 * Vote, add and delete events patch the matching photo in the feeds by id and refilter, and each
 * refilter resorts the leaderboard. Two listener lists receive fan-out: UpdateListener for votes,
 * photos and deletes, and ChangeStatusListener for upload availability and the end of the contest.
 */
package com.belredex.allysian.ui.home.contests.voting.manager;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.home.contests.voting.leaderboard.VoteComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Most mutators are synchronized on this instance, so two of them cannot run their merge and
 * filter steps on the shared results lists at the same time.
 */
public class Selfie implements SelfieAction {
    /**
     * Upload cooldown timer; each countDowntPhoto call cancels the previous one and replaces it.
     */
    private CountDownTimer countDownTimerPhoto;
    /**
     * Contest countdown; its ticks write remaining_time and its finish calls endGame.
     */
    private CountDownTimer countDownTimerSelfie;

    public boolean isRequestMostCurrents = false;
    public boolean isRequestLeaderBoards = false;
    public boolean isRequestMyPhotos = false;
    public boolean isRequestWinners = false;

    /**
     * countDowntPhoto sets this to false, and its 60 second timer sets it back to true when it
     * finishes; each change is pushed to ChangeStatusListeners.
     */
    public boolean canUploadPhoto = true;
    public boolean canVote = true;
    public boolean isFirstTime = true;
    /**
     * Only endGame sets this, and nothing in this class resets it.
     */
    public boolean isGameOver = false;
    /**
     * Milliseconds left in the contest, written on each tick and set to 0 at the finish; it keeps
     * its last value if countDowntSelfie receives zero or less.
     */
    public long remaining_time;
    public MyPhotosResponse myPhotos;
    public MyPhotosResponse mostCurrents;
    public MyPhotosResponse winners;
    public LeaderBoardResponse leaderBoards;
    public VotingContest votingContest;

    /**
     * The photo that deletePhotoUpload takes out of the feeds; addPhoto triggers that removal when
     * the incoming photo belongs to the same user as this one.
     */
    public SelfieContestPhoto photo;

    public int mostCurrentPage;
    public int myPhotosPage;
    public int leaderBoardPage;
    public int winnersPage;

    /**
     * Each header holds the first photo of its feed after filtering, or null when the feed is
     * empty; it keeps its old value when the response or its results are null.
     */
    public SelfieContestPhoto myPhotoHeader;
    public SelfieContestPhoto mostCurrentHeader;
    public SelfieContestPhoto leaderBoardHeader;
    public SelfieContestPhoto winnerHeader;

    /**
     * Each of these lists is rebuilt by the matching filter method. With two or more results it is
     * a copy of results after the header (not a view, which a later page or sort would leave
     * throwing ConcurrentModificationException in the list an adapter still shows).
     */
    public List<SelfieContestPhoto> mostCurrentList = new ArrayList();
    public List<SelfieContestPhoto> leaderBoardList = new ArrayList();
    public List<SelfieContestPhoto> myPhotoList = new ArrayList();
    public List<SelfieContestPhoto> winnerList = new ArrayList();

    /**
     * Receives the vote, new photo and delete fan-out from updateChildVotes, updateChildPhotos and
     * updateDeletePhotos.
     */
    private List<UpdateListener> observerList = new ArrayList();
    /**
     * Receives upload availability changes and the end-of-contest signal.
     */
    private List<ChangeStatusListener> updateList = new ArrayList();

    private long timeUploadPhoto;


    /**
     * Merges one page of the most recent feed. With onTop the old response is dropped, so the page
     * becomes the new start. A larger incoming count also replaces everything: with a stored count
     * of 20 and 30 merged photos, an incoming count of 21 leaves only the incoming page. Otherwise
     * the paging fields come from the new page, and its photos are appended unless their id is
     * already stored.
     */
    public synchronized void setMostCurrent(MyPhotosResponse mostCurrents, boolean onTop) {
        if (onTop) {
            this.mostCurrents = null;
        }
        if (this.mostCurrents == null || this.mostCurrents.count < mostCurrents.count) {
            this.mostCurrents = mostCurrents;
        } else {
            this.mostCurrents.next = mostCurrents.next;
            this.mostCurrents.count = mostCurrents.count;
            this.mostCurrents.previous = mostCurrents.previous;
            // Appending needs a non-empty stored list; otherwise the incoming list object itself
            // is adopted.
            if (this.mostCurrents.results != null && this.mostCurrents.results.size() > 0) {
                if (mostCurrents.results != null) {
                    for (SelfieContestPhoto focus : mostCurrents.results) {
                        if (!checkID(this.mostCurrents.results, focus.id)) {
                            this.mostCurrents.results.add(focus);
                        }
                    }
                }
            } else {
                this.mostCurrents.results = mostCurrents.results;
            }
        }
        filterMostRecent();
    }

    /**
     * Same merge as setMostCurrent, except that the stored response is replaced only when it is
     * null, so a change in count never discards pages already merged.
     */
    public synchronized void setWinner(MyPhotosResponse winners, boolean onTop) {
        if (onTop) {
            this.winners = null;
        }
        if (this.winners == null) {
            this.winners = winners;
        } else {
            this.winners.next = winners.next;
            this.winners.count = winners.count;
            this.winners.previous = winners.previous;
            if (this.winners.results != null && this.winners.results.size() > 0) {
                if (winners.results != null) {
                    for (SelfieContestPhoto focus : winners.results) {
                        if (!checkID(this.winners.results, focus.id)) {
                            this.winners.results.add(focus);
                        }
                    }
                }
            } else {
                this.winners.results = winners.results;
            }
        }
        filterWinners();
    }

    /**
     * Same merge as setMostCurrent; filterLeaderBoard then sorts the merged results in place with
     * VoteComparator, so the header is the first photo in that order, not the first one fetched.
     */
    public synchronized void setLeaderBoard(LeaderBoardResponse leaderBoards, boolean onTop) {
        if (onTop) {
            this.leaderBoards = null;
        }
        if (this.leaderBoards == null || this.leaderBoards.count < leaderBoards.count) {
            this.leaderBoards = leaderBoards;
        } else {
            this.leaderBoards.next = leaderBoards.next;
            this.leaderBoards.count = leaderBoards.count;
            this.leaderBoards.previous = leaderBoards.previous;
            if (this.leaderBoards.results != null && this.leaderBoards.results.size() > 0) {
                if (leaderBoards.results != null) {
                    for (SelfieContestPhoto focus : leaderBoards.results) {
                        if (!checkID(this.leaderBoards.results, focus.id)) {
                            this.leaderBoards.results.add(focus);
                        }
                    }
                }
            } else {
                this.leaderBoards.results = leaderBoards.results;
            }
        }
        filterLeaderBoard();
    }

    /**
     * Same merge, but the stored response is replaced when it is null or its count is 0, not when
     * the incoming count is larger; on later pages a changed count only overwrites count.
     */
    public synchronized void setMyPhoto(MyPhotosResponse myPhotos, boolean onTop) {
        if (onTop) {
            this.myPhotos = null;
        }
        if (this.myPhotos == null || this.myPhotos.count == 0) {
            this.myPhotos = myPhotos;
        } else {
            this.myPhotos.next = myPhotos.next;
            this.myPhotos.count = myPhotos.count;
            this.myPhotos.previous = myPhotos.previous;
            if (this.myPhotos.results != null && this.myPhotos.results.size() > 0) {
                if (myPhotos.results != null) {
                    for (SelfieContestPhoto focus : myPhotos.results) {
                        if (!checkID(this.myPhotos.results, focus.id)) {
                            this.myPhotos.results.add(focus);
                        }
                    }
                }
            } else {
                this.myPhotos.results = myPhotos.results;
            }
        }
        filterMyPhotos();
    }

    /**
     * Linear scan by id; every stored photo needs a non-null id, since equals is called on it. A
     * page merge therefore costs stored times incoming comparisons.
     */
    private boolean checkID(List<SelfieContestPhoto> results, String id) {
        for (SelfieContestPhoto focus : results) {
            if (focus.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the one-minute upload cooldown. Listeners are told uploads are blocked and any
     * running cooldown is cancelled. A new 60000 ms timer, whose 1000 ms ticks do nothing, then
     * reopens uploads and notifies again when it finishes. A second call during the cooldown
     * restarts the full minute.
     */
    public synchronized void countDowntPhoto() {
        this.canUploadPhoto = false;
        updateCanUpload(this.canUploadPhoto);
        stopCountDonwTimerPhoto();
        this.countDownTimerPhoto = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                stopCountDonwTimerPhoto();
                canUploadPhoto = true;
                updateCanUpload(canUploadPhoto);
            }
        }.start();
    }

    private void stopCountDonwTimerPhoto() {
        if (this.countDownTimerPhoto != null) {
            this.countDownTimerPhoto.cancel();
        }
    }

    /**
     * Starts the contest countdown from a time in seconds. The fraction is dropped before
     * converting: 12.9 becomes 12 and then 12000 ms. Any running countdown is cancelled first, so
     * a zero or negative time just stops the timer and does not call endGame.
     */
    public synchronized void countDowntSelfie(double time) {
        long millis = ((long) time) * 1000;
        stopCountDonwTimerSelfie();
        if (millis > 0) {
            this.countDownTimerSelfie = new CountDownTimer(millis, 1000) {
                public void onTick(long millisUntilFinished) {
                    remaining_time = millisUntilFinished;
                }

                // remaining_time is zeroed before endGame runs, so anything reading it during the
                // end callbacks sees 0.
                public void onFinish() {
                    remaining_time = 0;
                    endGame();
                    stopCountDonwTimerSelfie();
                }
            }.start();
        }
    }

    private void stopCountDonwTimerSelfie() {
        if (this.countDownTimerSelfie != null) {
            this.countDownTimerSelfie.cancel();
        }
    }

    /**
     * Applies a vote change to the own, leaderboard and most recent feeds, and only the
     * leaderboard is resorted. votingContest must be set, because it is read unconditionally. If
     * current_leader's votes differ from those of the resorted board's header, the header replaces
     * it.
     */
    public synchronized void updateVotes(SelfieContestPhoto focus, boolean fromNotiFication, String myUserID) {
        updateMyPhotoVotes(focus, fromNotiFication, myUserID);
        updateLeaderBoardVotes(focus, fromNotiFication, myUserID);
        updateMostCurrentVotes(focus, fromNotiFication, myUserID);
        if (votingContest.current_leader != null && leaderBoardHeader != null && votingContest.current_leader.votes != leaderBoardHeader.votes) {
            votingContest.current_leader = leaderBoardHeader;
        }
    }

    /**
     * Removes the photo by id from all four feeds; each removal decrements that feed's count and
     * refilters it.
     */
    public synchronized void updateDeletePhoto(SelfieContestPhoto focus) {
        updateMyPhotoDelete(focus);
        updateLeaderBoardDelete(focus);
        updateMostCurrentDelete(focus);
        updateWinnerDelete(focus);
    }

    /**
     * Updates the first photo whose id matches, in place; the header and filtered list reference
     * the same photo objects, so they see the new values without a refilter. When fromNotiFication
     * or isMyPhoto(myUserID) holds, both votes and voted are copied, otherwise only votes.
     */
    private synchronized void updateMostCurrentVotes(SelfieContestPhoto focus, boolean fromNotiFication, String myUserID) {
        if (!(this.mostCurrents == null || this.mostCurrents.results == null || this.mostCurrents.results.size() == 0)) {
            Log.e("From me?", fromNotiFication + "");
            for (SelfieContestPhoto p : this.mostCurrents.results) {
                if (p.id.equals(focus.id)) {
                    if (fromNotiFication) {
                        p.votes = focus.votes;
                        p.voted = focus.voted;
                    } else if (isMyPhoto(myUserID)) {
                        p.votes = focus.votes;
                        p.voted = focus.voted;
                    } else {
                        p.votes = focus.votes;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Removes the stored instance whose id matches and decrements count; it refilters even when
     * nothing matched. A missing or empty feed is left untouched.
     */
    private synchronized void updateMostCurrentDelete(SelfieContestPhoto focus) {
        if (!(this.mostCurrents == null || this.mostCurrents.results == null || this.mostCurrents.results.size() == 0)) {
            SelfieContestPhoto selfieContestPhoto = null;
            for (SelfieContestPhoto p : this.mostCurrents.results) {
                if (p.id.equals(focus.id)) {
                    selfieContestPhoto = p;
                    break;
                }
            }
            if (selfieContestPhoto != null) {
                this.mostCurrents.results.remove(selfieContestPhoto);
                this.mostCurrents.count--;
            }
            filterMostRecent();
        }
    }

    /**
     * Same in-place update as updateMostCurrentVotes, followed by filterLeaderBoard, so the board
     * is resorted with VoteComparator and the header may change.
     */
    private synchronized void updateLeaderBoardVotes(SelfieContestPhoto focus, boolean fromNotification, String myUserID) {
        if (!(this.leaderBoards == null || this.leaderBoards.results == null || this.leaderBoards.results.size() == 0)) {
            for (SelfieContestPhoto p : this.leaderBoards.results) {
                if (p.id.equals(focus.id)) {
                    if (fromNotification) {
                        p.votes = focus.votes;
                        p.voted = focus.voted;
                    } else if (isMyPhoto(myUserID)) {
                        p.votes = focus.votes;
                        p.voted = focus.voted;
                    } else {
                        p.votes = focus.votes;
                    }
                    break;
                }
            }
            filterLeaderBoard();
        }
    }

    /**
     * Same removal as updateMostCurrentDelete, then the leaderboard is resorted and refiltered.
     */
    private synchronized void updateLeaderBoardDelete(SelfieContestPhoto focus) {
        if (!(this.leaderBoards == null || this.leaderBoards.results == null || this.leaderBoards.results.size() == 0)) {
            SelfieContestPhoto selfieContestPhoto = null;
            for (SelfieContestPhoto p : this.leaderBoards.results) {
                if (p.id.equals(focus.id)) {
                    selfieContestPhoto = p;
                    break;
                }
            }
            if (selfieContestPhoto != null) {
                this.leaderBoards.results.remove(selfieContestPhoto);
                this.leaderBoards.count--;
            }
            filterLeaderBoard();
        }
    }

    /**
     * Same in-place update as updateMostCurrentVotes; filterMyPhotos does not sort, so no refilter
     * is needed here.
     */
    private synchronized void updateMyPhotoVotes(SelfieContestPhoto focus, boolean fromNotification, String myUserID) {
        if (!(this.myPhotos == null || this.myPhotos.results == null || this.myPhotos.results.size() == 0)) {
            for (SelfieContestPhoto p : this.myPhotos.results) {
                if (p.id.equals(focus.id)) {
                    if (fromNotification) {
                        p.votes = focus.votes;
                        p.voted = focus.voted;
                    } else if (isMyPhoto(myUserID)) {
                        p.votes = focus.votes;
                        p.voted = focus.voted;
                    } else {
                        p.votes = focus.votes;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same removal for the user's own photos.
     */
    private synchronized void updateMyPhotoDelete(SelfieContestPhoto focus) {
        if (!(this.myPhotos == null || this.myPhotos.results == null || this.myPhotos.results.size() == 0)) {
            SelfieContestPhoto selfieContestPhoto = null;
            for (SelfieContestPhoto p : this.myPhotos.results) {
                if (p.id.equals(focus.id)) {
                    selfieContestPhoto = p;
                    break;
                }
            }
            if (selfieContestPhoto != null) {
                this.myPhotos.results.remove(selfieContestPhoto);
                this.myPhotos.count--;
            }
            filterMyPhotos();
        }
    }

    /**
     * The winners feed changes only through setWinner and deletions; vote and add events do not
     * reach it.
     */
    private synchronized void updateWinnerDelete(SelfieContestPhoto focus) {
        if (!(this.winners == null || this.winners.results == null || this.winners.results.size() == 0)) {
            SelfieContestPhoto selfieContestPhoto = null;
            for (SelfieContestPhoto p : this.winners.results) {
                if (p.id.equals(focus.id)) {
                    selfieContestPhoto = p;
                    break;
                }
            }
            if (selfieContestPhoto != null) {
                this.winners.results.remove(selfieContestPhoto);
                this.winners.count--;
            }
            filterWinners();
        }
    }

    /**
     * Handles a newly uploaded photo; p and photo must both carry a user. If the held photo
     * belongs to the same user, it is removed from the feeds first. Then p goes to the front of
     * the most recent feed, into the own feed if its owner matches the stored user, and into the
     * leaderboard, which is resorted.
     */
    public synchronized void addPhoto(SelfieContestPhoto p) {
        if (!(this.photo == null || !this.photo.user.user_id.equals(p.user.user_id))) {
            deletePhotoUpload();
        }
        addMostCurrentsPhoto(p);
        addMyPhosPhoto(p);
        addLeaderBoardPhoto(p);

    }

    /**
     * Creates the response and list on first use, so a photo that arrives before any page was
     * fetched is still kept. Duplicate ids are skipped, and count rises only on insertion.
     * Insertion at index 0 makes the photo the header.
     */
    private synchronized void addMostCurrentsPhoto(SelfieContestPhoto p) {
        if (this.mostCurrents == null) {
            this.mostCurrents = new MyPhotosResponse();
        }
        if (this.mostCurrents.results == null) {
            this.mostCurrents.results = new ArrayList();
        }
        if (!checkPresentPhoto(this.mostCurrents.results, p.id)) {
            this.mostCurrents.results.add(0, p);
            this.mostCurrents.count++;
        }
        filterMostRecent();
    }

    /**
     * A new photo whose owner matches the stored user raises count, but it is appended only when
     * next is empty; while more pages remain, only count grows.
     */
    private synchronized void addMyPhosPhoto(SelfieContestPhoto p) {
        if (this.myPhotos == null) {
            this.myPhotos = new MyPhotosResponse();
        }
        if (this.myPhotos.results == null) {
            this.myPhotos.results = new ArrayList();
        }
        if (!checkPresentPhoto(this.myPhotos.results, p.id) && isMyPhoto(p.user.user_id)) {
            this.myPhotos.count++;
            if (TextUtils.isEmpty(this.myPhotos.next) && !checkID(this.myPhotos.results, p.id)) {
                this.myPhotos.results.add(p);
            }
        }
        filterMyPhotos();
    }

    /**
     * Appended at the end; the sort in filterLeaderBoard then decides its position.
     */
    private synchronized void addLeaderBoardPhoto(SelfieContestPhoto p) {
        if (this.leaderBoards == null) {
            this.leaderBoards = new LeaderBoardResponse();
        }
        if (this.leaderBoards.results == null) {
            this.leaderBoards.results = new ArrayList();
        }
        if (!checkPresentPhoto(this.leaderBoards.results, p.id)) {
            this.leaderBoards.results.add(p);
            this.leaderBoards.count++;
        }
        filterLeaderBoard();
    }

    /**
     * Removes the held photo from the most recent, leaderboard and own feeds with List.remove,
     * which matches by equals rather than by id. count drops only when something was removed.
     * photo itself is kept, and the winners feed is not touched.
     */
    public void deletePhotoUpload() {
        if (this.photo != null) {
            if (this.mostCurrents != null && this.mostCurrents.results != null && this.mostCurrents.results.size() > 0) {
                if (this.mostCurrents.results.remove(this.photo)) {
                    this.mostCurrents.count--;
                }
                filterMostRecent();
            }
            if (this.leaderBoards != null && this.leaderBoards.results != null && this.leaderBoards.results.size() > 0) {
                if (this.leaderBoards.results.remove(this.photo)) {
                    this.leaderBoards.count--;
                }
                filterLeaderBoard();
            }
            if (this.myPhotos != null && this.myPhotos.results != null && this.myPhotos.results.size() > 0) {
                if (this.myPhotos.results.remove(this.photo)) {
                    this.myPhotos.count--;
                }
                filterMyPhotos();
            }
        }
    }

    /**
     * [A, B, C] gives header A and list [B, C]; [A] gives A and a new empty list; [] gives a null
     * header, with the list being the results object itself. A null response or null results leave
     * both fields as they were.
     */
    private void filterMostRecent() {
        if (this.mostCurrents != null && this.mostCurrents.results != null) {
            if (this.mostCurrents.results.size() == 1) {
                this.mostCurrentHeader = this.mostCurrents.results.get(0);
                this.mostCurrentList = new ArrayList();
            } else if (this.mostCurrents.results.size() > 1) {
                this.mostCurrentHeader = this.mostCurrents.results.get(0);
                this.mostCurrentList = new ArrayList(this.mostCurrents.results.subList(1, this.mostCurrents.results.size()));
            } else if (this.mostCurrents.results.size() == 0) {
                this.mostCurrentHeader = null;
                this.mostCurrentList = this.mostCurrents.results;
            }
        }
    }

    /**
     * Same split as filterMostRecent, for the user's own photos.
     */
    private void filterMyPhotos() {
        if (this.myPhotos != null && this.myPhotos.results != null) {
            if (this.myPhotos.results.size() == 1) {
                this.myPhotoHeader = this.myPhotos.results.get(0);
                this.myPhotoList = new ArrayList();
            } else if (this.myPhotos.results.size() > 1) {
                this.myPhotoHeader = this.myPhotos.results.get(0);
                this.myPhotoList = new ArrayList(this.myPhotos.results.subList(1, this.myPhotos.results.size()));
            } else if (this.myPhotos.results.size() == 0) {
                this.myPhotoHeader = null;
                this.myPhotoList = this.myPhotos.results;
            }
        }
    }

    /**
     * Sorts results in place before splitting, so leaderBoards.results itself is reordered, and
     * the header is the first photo under VoteComparator.
     */
    private void filterLeaderBoard() {
        if (this.leaderBoards != null && this.leaderBoards.results != null) {
            Collections.sort(this.leaderBoards.results, new VoteComparator());
            if (this.leaderBoards.results.size() == 1) {
                this.leaderBoardHeader = this.leaderBoards.results.get(0);
                this.leaderBoardList = new ArrayList();
            } else if (this.leaderBoards.results.size() > 1) {
                this.leaderBoardHeader = this.leaderBoards.results.get(0);
                this.leaderBoardList = new ArrayList(this.leaderBoards.results.subList(1, this.leaderBoards.results.size()));
            } else if (this.leaderBoards.results.size() == 0) {
                this.leaderBoardHeader = null;
                this.leaderBoardList = this.leaderBoards.results;
            }
        }
    }

    /**
     * Same split as filterMostRecent, for the winners feed.
     */
    private void filterWinners() {
        if (this.winners != null && this.winners.results != null) {
            if (this.winners.results.size() == 1) {
                this.winnerHeader = this.winners.results.get(0);
                this.winnerList = new ArrayList();
            } else if (this.winners.results.size() > 1) {
                this.winnerHeader = this.winners.results.get(0);
                this.winnerList = new ArrayList(this.winners.results.subList(1, this.winners.results.size()));
            } else if (this.winners.results.size() == 0) {
                this.winnerHeader = null;
                this.winnerList = this.winners.results;
            }
        }
    }

    /**
     * True only when a user is stored locally and its user_id equals userId, which must be
     * non-null. The stored user is read again on every call.
     */
    public synchronized boolean isMyPhoto(String userId) {
        UserDBEntity user = UserDBEntity.get();
        return user != null && userId.equals(user.user_id);
    }

    /**
     * The value in userId is compared with each photo's id, and shown callers pass p.id; an empty
     * list returns false at once.
     */
    private synchronized boolean checkPresentPhoto(List<SelfieContestPhoto> list, String userId) {
        if (list.size() <= 0) {
            return false;
        }
        for (SelfieContestPhoto focus : list) {
            if (userId.equals(focus.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Duplicates are not filtered, so an observer registered twice is notified twice; each
     * unRegister call removes one entry.
     */
    public void register(UpdateListener observer){
        observerList.add(observer);
    }
    public void unRegister(UpdateListener observer){
        if (observerList.contains(observer)){
            observerList.remove(observer);
        }
    }
    /**
     * Notifies observers in registration order. An observer must not register or unregister from
     * inside the callback, because the for-each over the ArrayList would then throw
     * ConcurrentModificationException.
     */
    public void updateChildVotes(SelfieContestPhoto focus, boolean fromNotiFication, String myUserID){
        for (UpdateListener listener : observerList) {
            listener.updateVotes(focus, fromNotiFication, myUserID);
        }
    }
    /**
     * Same fan-out for a new photo.
     */
    public void updateChildPhotos(SelfieContestPhoto focus){
        for (UpdateListener listener : observerList) {
            listener.updatePhotos(focus);
        }
    }
    /**
     * Same fan-out for a deleted photo.
     */
    public void updateDeletePhotos(SelfieContestPhoto focus){
        for (UpdateListener listener : observerList) {
            listener.updateDeletePhoto(focus);
        }
    }

    /**
     * Overload for status listeners, which live in a separate list from UpdateListener observers.
     */
    public void register(ChangeStatusListener observer) {
        updateList.add(observer);
    }

    public void unRegister(ChangeStatusListener observer) {
        if (updateList.contains(observer)){
            updateList.remove(observer);
        }
    }


    /**
     * countDowntPhoto calls this on both edges of the cooldown: with false when it starts and true
     * when it ends.
     */
    public void updateCanUpload(boolean check){
        for (ChangeStatusListener listener : updateList) {
            listener.changeUploadStatus(check);
        }
    }

    /**
     * Only stored and returned here; countDowntPhoto does not consult it.
     */
    public long getTimeUploadPhoto() {
        return timeUploadPhoto;
    }

    public void setTimeUploadPhoto(long timeUploadPhoto) {
        this.timeUploadPhoto = timeUploadPhoto;
    }



    /**
     * Sets isGameOver before notifying listeners, so each listener already sees it true. The
     * contest timer's finish calls this, and it can also be called directly.
     */
    public void endGame(){
        isGameOver = true;
        for (ChangeStatusListener listener : updateList) {
            listener.endGame();
        }
    }
}
