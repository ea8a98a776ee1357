package com.belredex.allysian.ui.nearby;

import android.content.Context;

import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;

import java.util.List;

/**
 * View of the place filter screen: the tag lists and the number of users they target.
 */
interface NearbyPlacesLocationFilterListActivityView {

    Context getContext();

    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void hideLoadingTagsProgressUI();

    /**
     * @param search the tag tab the list belongs to, "" for the first list
     */
    void showContentTagsUI(List<Tags> tagsList, String search);

    void showErrorLoadingUI(Throwable throwable);

    void showUserCount(GetTargetUsersResponse response);
}
