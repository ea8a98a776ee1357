package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of a group's events tab; the tab asks it for nothing yet.
 */
class GroupEventsFragmentPresenter extends Presenter<GroupEventsFragmentView> implements IGroupEventsFragmentPresenter {
}
