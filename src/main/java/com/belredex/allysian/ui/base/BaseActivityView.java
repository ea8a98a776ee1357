package com.belredex.allysian.ui.base;

import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

/**
 * What {@link BaseActivityPresenter} shows on every screen: the won badges waiting to be seen.
 */
public interface BaseActivityView extends MvpView {

    void showBadgeList(List<WinBadge> badges);
}
