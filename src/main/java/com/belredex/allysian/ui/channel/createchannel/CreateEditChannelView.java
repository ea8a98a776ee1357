package com.belredex.allysian.ui.channel.createchannel;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * The create/edit channel screen as its presenter drives it: loading states of the tag list and
 * the tags of the chosen category.
 */
public interface CreateEditChannelView extends MvpView {
    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void hideLoadingTagsProgressUI();

    void showContentTagsUI(List<Tags> tags, String type);

    void showErrorLoadingUI(Throwable throwable);
}
