/*
 * Serves badge data to the domain layer. Redeeming, single badges, and the home and dashboard
 * layouts come from the cloud store, while the list of badges to show and saving one use the disk
 * store. getBadgeSection reads only the dashboard already held in BadgeLocalStorage. Badge
 * details, home and dashboard responses are turned into domain or UI models in map steps. Each
 * call asks the factory for a store, and none of these methods chooses a scheduler.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.data.entities.mapper.BadgeDataMapper;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.model.BadgeCategory;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.domain.model.BadgeSection;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.ui.home.contests.badges.Badge;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class BadgesDataRepository implements BadgesRepository {
    private BadgeDataStoreFactory badgeDataStoreFactory;
    private BadgeDataMapper badgeDataMapper;

    public BadgesDataRepository(BadgeDataStoreFactory badgeDataStoreFactory) {
        this.badgeDataStoreFactory = badgeDataStoreFactory;
        // One mapper is created per repository and reused by the home and dashboard transforms.
        this.badgeDataMapper = new BadgeDataMapper();
    }

    @Override
    public Observable<RedeemResponse> redeemBadge(String serial) {
        return badgeDataStoreFactory.createCloudDataStore().redeemBadge(serial);
    }

    @Override
    public Observable<Badge> getBadgeId(String id) {
        // Only the badgeEntity part of the detail response is kept, wrapped in a UI Badge.
        return badgeDataStoreFactory.createCloudDataStore().getBadgeId(id)
                .map(badgeDetailResponse -> new Badge(badgeDetailResponse.badgeEntity));
    }

    @Override
    public Observable<List<WinBadge>> getBadgesListToShow(List<String> badgesIdsAlreadyShown) {
        return badgeDataStoreFactory.createDiskDataStore().badgeEntityListToShow(badgesIdsAlreadyShown);
    }

    @Override
    public Observable<Void> saveBadgeToShow(WinBadge winBadge) {
        return badgeDataStoreFactory.createDiskDataStore().saveBadgeIdToShow(winBadge);
    }

    @Override
    public Observable<BadgeSection> getBadgeSection(String badgeType, String orderInCategory, String title) {
        // The work runs on subscription, on the subscribing thread. It relies on the dashboard
        // already stored in BadgeLocalStorage rather than fetching one.
        return Observable.create(new Observable.OnSubscribe<BadgeSection>() {
            @Override
            public void call(Subscriber<? super BadgeSection> subscriber) {
                BadgeSection badgeSection;
                // The title Getting Trained takes precedence over badgeType and always uses the
                // first training category, whatever that category's own title is.
                if ("Getting Trained".equals(title)) {
                    badgeSection = new BadgeSection(0, null, 0,
                            BadgeLocalStorage.getInstance().getBadgeDashboard().getTraining().get(0).getBadgeEntities());
                    subscriber.onNext(badgeSection);
                } else {
                    // only the first category with a matching title is emitted
                    if ("prize".equals(badgeType)) {
                        for (BadgeCategory badgeCategory : BadgeLocalStorage.getInstance().getBadgeDashboard().getPrize()) {
                            if (badgeCategory.getTitle().equals(title)) {
                                badgeSection = new BadgeSection(0, null, 0, badgeCategory.getBadgeEntities());
                                subscriber.onNext(badgeSection);
                                break;
                            }
                        }
                    } else {
                        for (BadgeCategory badgeCategory : BadgeLocalStorage.getInstance().getBadgeDashboard().getAchievement()) {
                            if (badgeCategory.getTitle().equals(title)) {
                                badgeSection = new BadgeSection(0, null, 0, badgeCategory.getBadgeEntities());
                                subscriber.onNext(badgeSection);
                                break;
                            }
                        }
                    }
                }
                // Reached in every branch, so when no category title matches, subscribers get
                // completion without any section.
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<BadgeHome> getBadgeHomeLayout(String userId) {
        return badgeDataStoreFactory.createCloudDataStore().badgeHomeList(userId)
                .map(badgeHomeEntity -> badgeDataMapper.transform(badgeHomeEntity));
    }

    @Override
    public Observable<BadgeDashboard> getBadgeDashboard(String userId) {
        return badgeDataStoreFactory.createCloudDataStore().badgeDashboard(userId)
                .map(badgeDashboardEntity -> badgeDataMapper.transform(badgeDashboardEntity));
    }

    @Override
    public Observable<Void> trackLogin() {
        return badgeDataStoreFactory.createCloudDataStore().trackLogin();
    }
}
