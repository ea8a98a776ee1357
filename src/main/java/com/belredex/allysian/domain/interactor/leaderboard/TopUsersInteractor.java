/*
 * Fetches leaderboard data from ServerAPI as rx Observables: a page of top users with unusable
 * entries removed, and the current user's performance. Both are driven by the same TopUsersParams.
 */
package com.belredex.allysian.domain.interactor.leaderboard;

import android.text.TextUtils;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserPerformance;
import com.belredex.allysian.data.entities.UserEntity;
import com.altazo.sdk.helpers.LogCat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TopUsersInteractor {

    private ServerAPI serverAPI;

    public TopUsersInteractor(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    /**
     * A statisticType of zero or below is sent as null, e.g. 0 gives null and 2 gives 2. A null
     * response becomes one empty list. Otherwise, null, blocked or nameless users are dropped, and
     * the rest are emitted together as one list.
     */
    public Observable<List<UserEntity>> buildObservable(TopUsersParams params) {
        LogCat.d(TopUsersInteractor.class.getSimpleName(), "TODO: replace top-users with Altazo.");

        // TODO: replace top-users with Altazo
        return serverAPI.getTopUsers(params.limit, params.page, params.period, params.tags, params.tagOperator, params.statisticType > 0 ? params.statisticType: null)
            .flatMap(
                topUsersResponse -> topUsersResponse != null ?
                    Observable.from(topUsersResponse.results)
                        .filter(
                            user -> user != null && !user.is_blocked && !TextUtils.isEmpty(user.first_name) && !TextUtils.isEmpty(user.last_name))
                        .toList() :
                    Observable.just(new ArrayList<>()));
    }

    public Observable<UserPerformance> currentUserRankObservable(TopUsersParams params) {
        // Applies the same statisticType rule; doOnError only prints the stack trace, so the error
        // still reaches the subscriber.
        return serverAPI.getCurrentUserPerformance(params.period, params.tags, params.tagOperator, params.statisticType > 0 ? params.statisticType: null)
            .doOnError(Throwable::printStackTrace);
    }

    /**
     * Inner non-static class, so instances need an enclosing interactor, e.g. interactor.new
     * TopUsersParams(); unset ints stay 0.
     */
    public class TopUsersParams {
        public int limit;
        public int page;
        public int statisticType;
        public String period;
        public List<Integer> tags;
        public String tagOperator;
    }
}
