package com.belredex.allysian.ui.groups;

/**
 * View of a group's activity tab.
 */
public interface GroupActivityFragmentView {
}
