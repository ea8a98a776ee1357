package com.belredex.allysian.ui.groups;

/**
 * View of a group event's details screen.
 */
public interface GroupEventDetailsView {
}
