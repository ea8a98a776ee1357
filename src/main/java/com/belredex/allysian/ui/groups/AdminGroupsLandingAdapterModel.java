package com.belredex.allysian.ui.groups;

/**
 * One row of the admin groups landing list.
 */
class AdminGroupsLandingAdapterModel {
}
