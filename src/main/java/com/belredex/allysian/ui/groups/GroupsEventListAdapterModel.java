package com.belredex.allysian.ui.groups;

/**
 * One row of the group events list.
 */
class GroupsEventListAdapterModel {
}
