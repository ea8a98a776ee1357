package com.belredex.allysian.ui.missionnew;

/**
 * Create-team presenter contract, as {@link CreateTeamActivity} holds it.
 */
public interface ICreateTeamPresenter {
}
