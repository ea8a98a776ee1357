package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the group events screen; the screen asks it for nothing yet.
 */
class EventsPresenter extends Presenter<GroupsEventsView> implements IEventsPresenter {
}
