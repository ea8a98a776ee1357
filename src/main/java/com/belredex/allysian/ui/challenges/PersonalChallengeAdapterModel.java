package com.belredex.allysian.ui.challenges;

/**
 * One row of the challenge list in {@link PersonalChallengeDetailActivity} ({@link PersonalChallengeAdapter}).
 */
public class PersonalChallengeAdapterModel {
}
