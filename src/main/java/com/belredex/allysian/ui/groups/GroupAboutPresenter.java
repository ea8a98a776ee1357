package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of a group's about tab; the tab asks it for nothing yet.
 */
class GroupAboutPresenter extends Presenter<GroupsAboutFragmentView> implements IGroupAboutPresenter {
}
