package com.belredex.allysian.ui.groups;

/**
 * View of a group's impact tab.
 */
public interface GroupsImpactFragmentView {
}
