/*
 * Pairs a challenge with one of its steps; both are public fields set from outside and never
 * checked here, so either may be null.
 */
package com.belredex.allysian.event_bus.socket.challenge;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/**
 * Socket payload of "complete-challenge-step".
 */
public class CompleteStep {
    public Challenge challenge;
    public ChallengeStep step;
}
