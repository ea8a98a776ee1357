package com.belredex.allysian.ui.challenges;

/**
 * Start-task presenter contract, as {@link StartTaskChallengeActivity} holds it.
 */
public interface IStartTaskChallengePresenter {
}
