package com.belredex.allysian.ui.groups;

/**
 * View of the group events list screen.
 */
public interface GroupsEventsListView {
}
