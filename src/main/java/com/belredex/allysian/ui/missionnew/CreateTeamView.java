package com.belredex.allysian.ui.missionnew;

/**
 * Screen side of {@link CreateTeamActivity}.
 */
public interface CreateTeamView {
}
