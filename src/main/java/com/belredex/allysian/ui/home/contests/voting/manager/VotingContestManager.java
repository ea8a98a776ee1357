package com.belredex.allysian.ui.home.contests.voting.manager;

import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.domain.model.SelfieContestsResponse;

import java.util.HashMap;

/**
 * Process-wide holder of one {@link Selfie} (the contest with its photo pages and listeners) per
 * selfie contest id.
 */
public class VotingContestManager {

    private static final VotingContestManager sInstance = new VotingContestManager();

    private final HashMap<String, Selfie> selfies = new HashMap<>();

    private VotingContestManager() {
    }

    public static VotingContestManager getsInstance() {
        return sInstance;
    }

    /**
     * Stores the contests of the response. A known id keeps its Selfie (pages, listeners); only its
     * contest is replaced. A closed contest is marked as over.
     */
    public synchronized void addSelfies(SelfieContestsResponse response) {
        if (response == null || response.results == null) {
            return;
        }
        for (VotingContest contest : response.results) {
            if (contest == null || contest.id == null) {
                continue;
            }
            Selfie selfie = selfies.get(contest.id);
            if (selfie == null) {
                selfie = new Selfie();
                selfies.put(contest.id, selfie);
            }
            selfie.votingContest = contest;
            if (contest.is_closed) {
                selfie.isGameOver = true;
                selfie.remaining_time = 0;
            }
        }
    }

    /**
     * The contest with this id, or null when it was never loaded.
     */
    public synchronized Selfie getSelfie(String contestId) {
        return contestId != null ? selfies.get(contestId) : null;
    }

    /**
     * Starts the countdown of every open contest from the time it has left; the Selfie ends the
     * game when it runs out.
     */
    public synchronized void countDownSelfies() {
        for (Selfie selfie : selfies.values()) {
            if (selfie.votingContest != null && !selfie.votingContest.is_closed && selfie.remaining_time > 0) {
                selfie.countDowntSelfie(selfie.remaining_time / 1000d);
            }
        }
    }
}
