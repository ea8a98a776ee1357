package com.belredex.allysian.ui.groups;

/**
 * One card of the group events grid.
 */
class GroupsEventGridAdapterModel {
}
