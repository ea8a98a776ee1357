package com.belredex.allysian.ui.user.setting.user_interest;

import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * The edit-interests screen as UserEditInterestPresenter sees it.
 */
interface UserEditInterestView extends MvpView {

    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void showErrorLoadingUI(Throwable throwable);

    void showContentTagsUI(List<TagForSignUp> tagForSignUpList);

    /**
     * The user's own tags were sorted into the presenter's selected lists.
     */
    void showSuccessLoadTagList();

    void showResultVerifyCodeForMultiple(boolean isSuccess);

    /**
     * The white-label colours of the screen; null when no setting exists.
     */
    void getColorFromWhiteLabelSetting(UserEditInterestWL userEditInterestWL);
}
