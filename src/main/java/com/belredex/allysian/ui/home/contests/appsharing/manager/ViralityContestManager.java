/*
 * Keeps one process-wide registry that maps each contest id to its ViralityContestItem, so every
 * screen sees the same leaderboard and listener list. Contest lists from the server are merged in
 * with addViralityContests. Items are looked up by id, and releaseData empties the registry.
 */
package com.belredex.allysian.ui.home.contests.appsharing.manager;

import com.belredex.allysian.data.api.models.viralitycontest.CurrentViralityContestResponse;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;

import java.util.HashMap;

public class ViralityContestManager {
    private static HashMap<Integer, ViralityContestItem> viralityContests;
    private static ViralityContestManager sInstance;

    static {
        if (sInstance == null) {
            sInstance = new ViralityContestManager();
            viralityContests = new HashMap<>();
        }
    }

    private ViralityContestManager() {

    }

    public static ViralityContestManager getsInstance() {
        return sInstance;
    }

    /**
     * Only active, published contests are taken. A known id keeps its existing item, with its
     * leaderboard and listeners, and only gets the fresh contest record and a reset countdown.
     * Contests absent from the response stay in the map.
     */
    public synchronized void addViralityContests(CurrentViralityContestResponse currentViralityContestResponse) {
        for (ViralityContest viralityContest : currentViralityContestResponse.results) {
            if (viralityContest.active && viralityContest.is_published) {
                if (!viralityContests.containsKey(viralityContest.id)) {
                    ViralityContestItem viralityContestItem = new ViralityContestItem();
                    viralityContestItem.viralityContest = viralityContest;

                    viralityContestItem.setupRemainingTime(viralityContest.remaining_time);
                    viralityContests.put(viralityContest.id, viralityContestItem);
                } else {
                    viralityContests.get(viralityContest.id).viralityContest = viralityContest;
                    viralityContests.get(viralityContest.id).setupRemainingTime(viralityContest.remaining_time);
                }
            }
        }
    }

    /**
     * Returns null for an id that has not been added.
     */
    public ViralityContestItem getViralityContestItem(int identifier) {
        return viralityContests.get(identifier);
    }

    public HashMap<Integer, ViralityContestItem> getViralityContests() {
        return viralityContests != null ? viralityContests : null;
    }

    public synchronized void releaseData() {
        if (viralityContests != null)
            viralityContests.clear();
    }
}
