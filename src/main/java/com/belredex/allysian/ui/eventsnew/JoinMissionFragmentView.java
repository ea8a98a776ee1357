package com.belredex.allysian.ui.eventsnew;

/**
 * View of the join-mission tab.
 */
public interface JoinMissionFragmentView {
}
