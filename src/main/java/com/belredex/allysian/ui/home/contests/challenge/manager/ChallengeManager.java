package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide state of the challenge contest shown: the contest, its challenges (with the user's
 * completion), the challenge opened and the steps of every challenge loaded, keyed by challenge id.
 * Screens register to be told of changes; socket events update the state through it.
 */
public class ChallengeManager {

    private static final ChallengeManager sInstance = new ChallengeManager();

    /**
     * The contest whose challenges are listed (its id and title).
     */
    public Challenge challengeContest;
    /**
     * Title of the challenge list screen.
     */
    public String title;
    public List<ChallengeCompletion> challengeCompletionList = new ArrayList<>();
    /**
     * The challenge the user opened last.
     */
    public ChallengeCompletion challengeCompletion;
    /**
     * Steps per challenge id.
     */
    public HashMap<String, List<ChallengeStep>> challengeSteps = new HashMap<>();
    /**
     * True while a step's photo is being uploaded.
     */
    public boolean isUploading;

    private final List<UpdateListenerChallenge> challengeListeners = new ArrayList<>();
    private final List<UpdateListenerStep> stepListeners = new ArrayList<>();

    private ChallengeManager() {
    }

    public static ChallengeManager getInstance() {
        return sInstance;
    }

    public synchronized void addChallengeSteps(String challengeId, List<ChallengeStep> steps) {
        challengeSteps.put(challengeId, steps != null ? steps : new ArrayList<>());
    }

    /**
     * The steps loaded for the challenge, or null when none were loaded.
     */
    public synchronized List<ChallengeStep> getChallengeStepList(String challengeId) {
        return challengeSteps.get(challengeId);
    }

    /**
     * The challenge of the list with this id, or null.
     */
    public synchronized ChallengeCompletion getChallengeCompletionId(long challengeId) {
        if (challengeCompletionList == null) {
            return null;
        }
        for (ChallengeCompletion completion : challengeCompletionList) {
            if (completion.id == challengeId) {
                return completion;
            }
        }
        return null;
    }

    /**
     * Marks the step (matched by id) of the challenge as being uploaded or not; the row shows it.
     */
    public synchronized void updateStep(String challengeId, ChallengeStep step, boolean uploading) {
        ChallengeStep held = findStep(challengeId, step);
        if (held != null && held != step) {
            held.data = step.data;
        }
        isUploading = uploading;
    }

    /**
     * Puts the completed step in place of the held one (matched by id); a step not held yet is
     * added.
     */
    public synchronized void completeStep(String challengeId, ChallengeStep step) {
        if (step == null) {
            return;
        }
        List<ChallengeStep> steps = challengeSteps.get(challengeId);
        if (steps == null) {
            steps = new ArrayList<>();
            challengeSteps.put(challengeId, steps);
        }
        int index = steps.indexOf(step);
        if (index >= 0) {
            steps.set(index, step);
        } else {
            steps.add(step);
        }
    }

    /**
     * Number of completed steps of the challenge; it also updates the challenge's count in the
     * list.
     */
    public synchronized int countCompleteStep(String challengeId) {
        List<ChallengeStep> steps = challengeSteps.get(challengeId);
        int count = 0;
        if (steps != null) {
            for (ChallengeStep step : steps) {
                if (step.is_completed) {
                    count++;
                }
            }
        }
        ChallengeCompletion completion = completionOf(challengeId);
        if (completion != null) {
            completion.completed_steps = count;
            if (steps != null && steps.size() > 0) {
                completion.total_steps = steps.size();
            }
        }
        return count;
    }

    /**
     * The challenge was completed (socket event).
     */
    public synchronized void updateChallengeComplete(Challenge challenge) {
        ChallengeCompletion completion = completionOf(challenge);
        if (completion != null) {
            completion.is_completed = true;
            completion.completed_steps = completion.total_steps;
        }
    }

    /**
     * One more step of the challenge was completed (socket event).
     */
    public synchronized void updateChallengeStepCount(Challenge challenge) {
        ChallengeCompletion completion = completionOf(challenge);
        if (completion != null) {
            if (completion.completed_steps < completion.total_steps || completion.total_steps == 0) {
                completion.completed_steps++;
            }
            completion.is_completed = challenge.is_completed || completion.is_completed;
        }
    }

    /**
     * The challenge's reward was redeemed (socket event).
     */
    public synchronized void updateRedeemChallenge(Challenge challenge) {
        ChallengeCompletion completion = completionOf(challenge);
        if (completion != null) {
            completion.redeemed = true;
            completion.redeemed_date = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * The step's reward was redeemed: its code and time are kept on the held step.
     */
    public synchronized void updateStepRedeemCode(String challengeId, ChallengeStep step, long redeemedDate, String promoCode) {
        ChallengeStep held = findStep(challengeId, step);
        if (held != null) {
            held.redeemed = true;
            held.redeemed_date = redeemedDate;
            held.promo_code = promoCode;
        }
    }

    private ChallengeStep findStep(String challengeId, ChallengeStep step) {
        List<ChallengeStep> steps = challengeSteps.get(challengeId);
        if (steps == null || step == null) {
            return null;
        }
        int index = steps.indexOf(step);
        return index >= 0 ? steps.get(index) : null;
    }

    private ChallengeCompletion completionOf(Challenge challenge) {
        return challenge != null ? getChallengeCompletionId(challenge.id) : null;
    }

    private ChallengeCompletion completionOf(String challengeId) {
        try {
            return getChallengeCompletionId(Long.parseLong(challengeId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized void registerChallenge(UpdateListenerChallenge listener) {
        if (!challengeListeners.contains(listener)) {
            challengeListeners.add(listener);
        }
    }

    public synchronized void unRegisterChallenge(UpdateListenerChallenge listener) {
        challengeListeners.remove(listener);
    }

    public synchronized void registerStep(UpdateListenerStep listener) {
        if (!stepListeners.contains(listener)) {
            stepListeners.add(listener);
        }
    }

    public synchronized void unRegisterStep(UpdateListenerStep listener) {
        stepListeners.remove(listener);
    }

    /**
     * Tells the challenge lists that the challenge is completed. Call on the main thread.
     */
    public void updateListenerChallengeComplete(Challenge challenge) {
        for (UpdateListenerChallenge listener : new ArrayList<>(challengeListeners)) {
            listener.updateChallengeComplete(challenge);
        }
    }

    /**
     * Tells the challenge lists that a count of completed steps changed. Call on the main thread.
     */
    public void updateListenerChallengeCountStep() {
        for (UpdateListenerChallenge listener : new ArrayList<>(challengeListeners)) {
            listener.updateChallengeStepCount();
        }
    }

    /**
     * Tells the step screens that the step was completed. Call on the main thread.
     */
    public void updateChallengeStep(ChallengeStep step) {
        for (UpdateListenerStep listener : new ArrayList<>(stepListeners)) {
            listener.updateStepSocket(step);
        }
    }

    /**
     * Tells the step screens that the step's reward was redeemed. Call on the main thread.
     */
    public void updateChallengeStepRedeem(ChallengeStep step, String promoCode) {
        for (UpdateListenerStep listener : new ArrayList<>(stepListeners)) {
            listener.updateRedeemStep(step, promoCode);
        }
    }

    /**
     * Tells the step screens that the challenge's reward was redeemed. Call on the main thread.
     */
    public void updateChallengeRedeem(Challenge challenge, String promoCode) {
        for (UpdateListenerStep listener : new ArrayList<>(stepListeners)) {
            listener.updateRedeemChallenge(challenge, promoCode);
        }
    }
}
