package com.belredex.allysian.ui.missionnew;

/**
 * Screen side of {@link MissionTeamActivity}.
 */
public interface MissionTeamView {
}
