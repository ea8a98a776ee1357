package com.belredex.allysian.ui.groups;

/**
 * View of a group's events tab (calendar and grid).
 */
public interface GroupEventsFragmentView {
}
