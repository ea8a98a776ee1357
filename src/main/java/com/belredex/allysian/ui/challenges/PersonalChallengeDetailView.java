package com.belredex.allysian.ui.challenges;

/**
 * Screen side of {@link PersonalChallengeDetailActivity}.
 */
public interface PersonalChallengeDetailView {
}
