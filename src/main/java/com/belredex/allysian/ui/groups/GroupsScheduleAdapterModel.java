package com.belredex.allysian.ui.groups;

/**
 * One row of the group schedule list.
 */
class GroupsScheduleAdapterModel {
}
