/*
 * Fetches a user's rank for each rank type in turn and adds each valid response's tasks to one
 * shared list. The list goes to the view once every type has been tried. Each request starts only
 * from the previous request's callback, so tasks are appended in rankTypes order.
 */
package com.belredex.allysian.ui.user.action_stats;

import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.RankPersonalFullResponse;

import java.util.List;

public class ActionStatsFragmentPresenter extends Presenter<ActionStatsFragmentPresenter.View> {

    /**
     * rankPos is the index of the next type to request, and tasks is the accumulator passed down
     * the chain. With types [a, b]: step 0 requests a, its callback runs step 1 for b, and that
     * callback runs step 2, which delivers the list.
     */
    public void getActionStatTasks(Long userId, List<String> rankTypes, int rankPos, List<Task> tasks) {
        View view = view();
        // Checked at every step, so a view that is unbound mid-chain ends the chain without
        // results being delivered.
        if (view == null) {
            return;
        }

        // An empty rankTypes delivers the empty list straight away.
        if (rankPos >= rankTypes.size()) {
            view.setupRecyclerViewDashboard(tasks);
            return;
        }

        String rankType = rankTypes.get(rankPos);

        // Both branches recurse with rankPos + 1, so a failed type never stops the types after it.
        IOnFinished<RankPersonalFullResponse> finishedCallback = new IOnFinished<RankPersonalFullResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, RankPersonalFullResponse response, AltazoException ex, Object... data) {
                // Any other status skips this rank type, and the chain goes on to the next position.
                if (status == AltazoApiCall.Status.Valid) {
                    tasks.addAll(AltazoProxy.toUserActionStatTask(response));
                    getActionStatTasks(userId, rankTypes, rankPos + 1, tasks);
                } else {
                    if (ex != null) {
                        ex.printStackTrace();
                    }
                    getActionStatTasks(userId, rankTypes, rankPos + 1, tasks);
                }
            }
        };

        // set user Id
        AltazoApiHelper.set(view.getContext()).accountId(userId).rankingApi().performGetUserRank(null, rankType, RankMode.GLOBAL, null, true, RankApiMap.TOTAL, true, 0, 0, finishedCallback);
    }


    public interface View extends MvpView {
        void setupRecyclerViewDashboard(List<Task> lstTasks);
    }
}
