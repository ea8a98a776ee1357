package com.belredex.allysian.ui.user.setting.user_location;

import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * The edit-location screen as UserEditLocationPresenter sees it.
 */
interface UserEditLocationView extends MvpView {

    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void showErrorLoadingUI(Throwable error);

    /**
     * The decoded location, in the order country, state, city.
     */
    void showContentUI(List<String> listTagsAddr);
}
