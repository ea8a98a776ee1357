package com.belredex.allysian.ui.challenges;

/**
 * Personal challenge detail presenter contract, as {@link PersonalChallengeDetailActivity} holds it.
 */
public interface IPersonalChallengeDetailPresenter {
}
