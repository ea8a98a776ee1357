package com.belredex.allysian.domain.interactor.badges;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Emits the won badges not shown to the user yet, among the given badge kinds (WinBadge.type).
 * The badges emitted are then handed back to the repository as already shown, so that the store
 * drops them and they do not come back on the next request.
 */
public class GetBadgesListToShow extends UseCase {

    private final List<String> badgeKeys;
    private final BadgesRepository badgesRepository;

    /**
     * badgeKeys is read on each request, so kinds the screen adds later count too.
     */
    public GetBadgesListToShow(List<String> badgeKeys, BadgesRepository badgesRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.badgeKeys = badgeKeys;
        this.badgesRepository = badgesRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return badgesRepository.getBadgesListToShow(new ArrayList<>())
                .map(this::ofBadgeKeys)
                .flatMap(toShow -> toShow.isEmpty()
                        ? Observable.just(toShow)
                        : badgesRepository.getBadgesListToShow(idsOf(toShow)).map(rest -> toShow));
    }

    private List<WinBadge> ofBadgeKeys(List<WinBadge> badges) {
        List<WinBadge> toShow = new ArrayList<>();
        for (WinBadge winBadge : badges) {
            if (badgeKeys != null && badgeKeys.contains(winBadge.type)) {
                toShow.add(winBadge);
            }
        }
        return toShow;
    }

    private static List<String> idsOf(List<WinBadge> badges) {
        List<String> ids = new ArrayList<>();
        for (WinBadge winBadge : badges) {
            ids.add(winBadge.badgeId());
        }
        return ids;
    }
}
