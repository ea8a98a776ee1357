package com.belredex.allysian.ui.home.contests.badges.detail;

import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.ui.home.contests.badges.Badge;

/**
 * Presenter of the badge detail dialog: loads the badge by id and redeems it. Results reach the
 * view only while one is set; destroy() cancels the work.
 */
class BadgeDetailPresenter {

    private final GetBadgeById getBadgeById;
    private final RedeemBadgeById redeemBadgeById;
    private BadgeDetailView view;

    BadgeDetailPresenter(GetBadgeById getBadgeById, RedeemBadgeById redeemBadgeById) {
        this.getBadgeById = getBadgeById;
        this.redeemBadgeById = redeemBadgeById;
    }

    void setView(BadgeDetailView view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    void getBadgeById() {
        if (view != null) {
            view.showLoading();
        }
        getBadgeById.execute(new DefaultSubscriber<Badge>() {
            @Override
            public void onNext(Badge badge) {
                if (view != null) {
                    view.showBadgeDetail(badge);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoadUI();
                    view.showError();
                }
            }
        });
    }

    /**
     * Redeems the badge; the promo code the server answers with is shown. A refused redeem shows
     * the error.
     */
    @SuppressWarnings("unchecked")
    void redeemBadge() {
        if (view != null) {
            view.loading();
        }
        redeemBadgeById.execute(new DefaultSubscriber<RedeemResponse>() {
            @Override
            public void onNext(RedeemResponse response) {
                if (view == null) {
                    return;
                }
                view.hideLoadUI();
                if (response != null && response.success) {
                    view.showPromoCode(response.message);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoadUI();
                    view.showError();
                }
            }
        });
    }

    /**
     * True when the badge's owner is the signed-in user.
     */
    boolean verifyCurrentUser(String ownerId) {
        UserDBEntity user = UserDBEntity.get();
        return user != null && user.user_id != null && user.user_id.equals(ownerId);
    }

    void destroy() {
        getBadgeById.unsubscribe();
        redeemBadgeById.unsubscribe();
        view = null;
    }

    /**
     * The badge detail dialog.
     */
    interface BadgeDetailView {

        void showLoading();

        void loading();

        void hideLoadUI();

        void showBadgeDetail(Badge badge);

        void showPromoCode(String promoCode);

        void showError();
    }
}
