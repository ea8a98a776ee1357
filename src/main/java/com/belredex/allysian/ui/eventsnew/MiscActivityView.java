package com.belredex.allysian.ui.eventsnew;

/**
 * View of the miscellaneous event screen (participants, tasks and activity tabs).
 */
public interface MiscActivityView {
}
