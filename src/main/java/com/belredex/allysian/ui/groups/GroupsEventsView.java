package com.belredex.allysian.ui.groups;

/**
 * View of the group events screen (Events, Services and Post tabs).
 */
public interface GroupsEventsView {
}
