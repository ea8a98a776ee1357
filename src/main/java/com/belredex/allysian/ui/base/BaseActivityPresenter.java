package com.belredex.allysian.ui.base;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.badges.GetBadgesListToShow;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.socket.SaveBadgeId;
import com.altazo.sdk.helpers.LogCat;

import java.util.List;

/**
 * Badge side of every screen: reads the won badges still to be shown (of the badge kinds the
 * screen listens to) and keeps a badge that arrives while another one is on screen, so that it
 * is shown after that one is closed.
 */
class BaseActivityPresenter {

    private static final String TAG = BaseActivityPresenter.class.getSimpleName();

    private final GetBadgesListToShow getBadgesListToShow;
    private final SaveBadgeId saveBadgeId;
    private BaseActivityView view;

    BaseActivityPresenter(GetBadgesListToShow getBadgesListToShow, SaveBadgeId saveBadgeId) {
        this.getBadgesListToShow = getBadgesListToShow;
        this.saveBadgeId = saveBadgeId;
    }

    void setView(BaseActivityView view) {
        this.view = view;
    }

    /**
     * badgeKeys is the list of badge kinds the use case was made with (the screen adds to that
     * same list), so the current kinds are read when the request runs.
     */
    void getBadgesListToShow(List<String> badgeKeys) {
        getBadgesListToShow();
    }

    void getBadgesListToShow() {
        getBadgesListToShow.unsubscribe();
        getBadgesListToShow.execute(new BadgesToShowSubscriber());
    }

    /**
     * Stores the badge to be shown later.
     */
    void saveBadge(WinBadge winBadge) {
        saveBadgeId.setWinBadge(winBadge);
        saveBadgeId.execute(new DefaultSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                LogCat.e(TAG, "saveBadge: " + e.getMessage());
            }
        });
    }

    void destroy() {
        getBadgesListToShow.unsubscribe();
        saveBadgeId.unsubscribe();
        view = null;
    }

    private final class BadgesToShowSubscriber extends DefaultSubscriber<List<WinBadge>> {

        @Override
        public void onNext(List<WinBadge> badges) {
            if (view != null && badges != null && !badges.isEmpty()) {
                view.showBadgeList(badges);
            }
        }

        @Override
        public void onError(Throwable e) {
            LogCat.e(TAG, "getBadgesListToShow: " + e.getMessage());
        }
    }
}
