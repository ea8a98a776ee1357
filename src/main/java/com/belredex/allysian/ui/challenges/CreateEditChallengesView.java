package com.belredex.allysian.ui.challenges;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * Screen side of the challenge tag picker (CreateEditChallengesActivity): loading states of the
 * tag list and the tags to show for the current search text.
 */
public interface CreateEditChallengesView extends MvpView {

    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void hideLoadingTagsProgressUI();

    void showContentTagsUI(List<Tags> tags, String searchText);

    void showErrorLoadingUI(Throwable throwable);
}
