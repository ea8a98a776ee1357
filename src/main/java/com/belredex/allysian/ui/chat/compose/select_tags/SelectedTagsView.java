package com.belredex.allysian.ui.chat.compose.select_tags;

import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.ui.base.MvpView;

/**
 * The review of the picked tags, which shows how many users the selection reaches.
 */
interface SelectedTagsView extends MvpView {

    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void showUserCount(GetTargetUsersResponse response);

    void showErrorLoadingUI(Throwable e);
}
