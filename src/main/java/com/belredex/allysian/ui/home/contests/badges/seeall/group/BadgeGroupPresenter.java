package com.belredex.allysian.ui.home.contests.badges.seeall.group;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.model.BadgeSection;

import java.util.ArrayList;

/**
 * Presenter of the badge group screen: the branding color and the badges of the group (one
 * section of the stored badge dashboard). The section comes whole, so after the first page there
 * is nothing more to load.
 */
class BadgeGroupPresenter {

    private final GetAllBadgeByGroup getAllBadgeByGroup;
    private final GetBrandingColor getBrandingColor;
    private BadgeGroupView view;
    private int page = 1;
    private boolean loading;
    private boolean hasMore;

    BadgeGroupPresenter(GetAllBadgeByGroup getAllBadgeByGroup, GetBrandingColor getBrandingColor) {
        this.getAllBadgeByGroup = getAllBadgeByGroup;
        this.getBrandingColor = getBrandingColor;
    }

    void setView(BadgeGroupView view) {
        this.view = view;
    }

    /**
     * Loads the branding color and the first page of the group's badges.
     */
    @SuppressWarnings("unchecked")
    void initialize() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                if (view != null && color != null) {
                    view.setBrandingColor(color);
                }
            }
        });
        page = 1;
        loadPage(false);
    }

    /**
     * Loads the next page, unless one is on its way or the group has no more badges.
     */
    void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        page++;
        loadPage(true);
    }

    @SuppressWarnings("unchecked")
    private void loadPage(boolean append) {
        loading = true;
        if (view != null) {
            view.hideRetry();
            view.showLoading();
        }
        getAllBadgeByGroup.setPage(String.valueOf(page));
        getAllBadgeByGroup.execute(new DefaultSubscriber<BadgeSection>() {
            @Override
            public void onNext(BadgeSection section) {
                loading = false;
                hasMore = false;
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (append) {
                    view.appendBadgeList(section.getBadgeEntities() != null ? section.getBadgeEntities() : new ArrayList<>());
                } else {
                    view.renderBadgeList(section.getBadgeEntities() != null ? section.getBadgeEntities() : new ArrayList<>());
                }
            }

            @Override
            public void onCompleted() {
                loading = false;
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                if (view != null) {
                    view.hideLoading();
                    view.showRetry();
                    view.showError(e.getMessage());
                }
            }
        });
    }

    void destroy() {
        getAllBadgeByGroup.unsubscribe();
        getBrandingColor.unsubscribe();
        view = null;
    }
}
