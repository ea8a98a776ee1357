package com.belredex.allysian.ui.groups;

/**
 * View of an approved group's details screen.
 */
public interface IGroupDetailsApprovedView {
}
