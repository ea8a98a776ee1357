package com.belredex.allysian.ui.groups;

/**
 * View of the group events map screen.
 */
public interface GroupEventMapView {
}
