package com.belredex.allysian.ui.home.contests.badges.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;

import java.util.List;

/**
 * A grid of badges of one type, with pull-to-refresh; badge taps come through the badge adapter.
 */
interface BadgeTypeView extends MvpView, BadgeAdapter.BadgeListener, SwipeRefreshLayout.OnRefreshListener {

    void showContentUi(List<BadgeEntity> contentEntities);

    void showLoadingContentUi();

    void showErrorContentUi();
}
