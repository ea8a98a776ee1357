package com.belredex.allysian.ui.eventsnew;

/**
 * View of the participants tab.
 */
public interface ParticipantsMiscFragmentView {
}
