package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of a group's impact tab; the tab asks it for nothing yet.
 */
class GroupsImpactPresenter extends Presenter<GroupsImpactFragmentView> implements IGroupsImpactPresenter {
}
