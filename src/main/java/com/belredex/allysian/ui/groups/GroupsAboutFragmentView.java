package com.belredex.allysian.ui.groups;

/**
 * View of a group's about tab.
 */
public interface GroupsAboutFragmentView {
}
