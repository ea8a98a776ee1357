package com.belredex.allysian.ui.challenges;

/**
 * Screen side of {@link StartTaskChallengeActivity}.
 */
public interface StartTaskChallengeView {
}
