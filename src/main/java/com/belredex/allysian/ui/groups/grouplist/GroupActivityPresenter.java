/*
 * Loads groups page by page from the album search API and hands each page to the bound view. The
 * view starts paging with isInitialData true, which resets the offset, then asks for more with
 * false. Each successful reply moves the offset forward by the number of items it returned.
 * Progress is shown before each request and hidden on every reply, whether it succeeds or fails.
 */
package com.belredex.allysian.ui.groups.grouplist;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.enums.Ownership;

import java.util.Collections;
import java.util.List;

public class GroupActivityPresenter extends Presenter<GroupActivityPresenter.View> implements IGroupActivityPresenter {

    public interface View extends MvpView, OnMapReadyCallback, GroupsToolbarListener {
        void showGroups(GroupActivityAdapterModel model, boolean isInitialData, boolean hasMoreOutingItems);

        void showProgress();

        void hideProgress();
    }

    /**
     * Offset of the next page. A first page of 20 items sets it to 20, so the next load-more
     * starts at item 20.
     */
    int start = 0;

    @Override
    public void getGroups(String keyword, List<Ownership> filters, boolean isInitialData) {
        View currentView = view();
        if (currentView == null) {
            return;
        }
        // An empty filter list is filled in place with all three ownerships, so the caller's list
        // changes too.
        if (filters.size() == 0) {
            filters.add(Ownership.PUBLIC);
            filters.add(Ownership.MINE);
            filters.add(Ownership.SHARED);
        }
        if (isInitialData) {
            start = 0;
        }
        currentView.showProgress();
        AltazoApiHelper.set(currentView.getContext(), "group_search")
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, null, keyword, filters, Collections.singletonList("GROUP"), null, null, null, null, start, 20, null, null, null, null, null, null, null, null, 1, null, null, null, null, null, null, null, null, null, null, null, null, (code, searchResponse, throwable, rawDataResponse) -> {
                    switch (code) {
                        case Valid:
                            // The offset moves only on success, so after a failed page the next
                            // request uses the same offset again.
                            start += searchResponse.getCount();
                            currentView.showGroups(new GroupActivityAdapterModel(searchResponse.getItems()),
                                    isInitialData,
                                    searchResponse.hasMoreResults());
                            currentView.hideProgress();
                            break;
                        default:
                            if (searchResponse != null) {
                                ToastHelp.showServerMessage(searchResponse.getMessage());
                            }
                            currentView.hideProgress();
                            break;
                    }
                });
    }
}
