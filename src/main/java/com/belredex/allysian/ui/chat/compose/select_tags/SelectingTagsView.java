/*
 * Declares the callbacks the picker screen must implement, grouped into branding, audience filter
 * tabs, tag lists and search, user counts, and loading and error states.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.MvpView;
import com.altazo.responses.CuratedAudiencesAlbumMetaData;

import java.util.List;

/**
 * The tag picker of a smart or broadcast chat, as SelectingTagsPresenter drives it.
 */
interface SelectingTagsView extends MvpView {

    void setBrandingColor(String color);

    void allUsersLoaded(GetTargetUsersResponse response);

    void showLoadingTagsProgressUI();

    void hideLoadingTagsProgressUI();

    void showFilterTabs(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> audienceFilterTabs);

    void showFilterTabsContent(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> audienceFilterTabs);

    void showContentTagsUI(List<Tags> tags, String group);

    void showErrorLoadingUi(Throwable t);

    void showUserCount(GetTargetUsersResponse response);

    /**
     * showLoadingTagsUi differs from showLoadingTagsUI below only in letter case, so an
     * implementer must provide both as separate methods.
     */
    void showLoadingTagsUi();

    void showSearchTag(List<Tags> data);

    void showTitleAndNumber(Tags tag);

    void showLoadingTagsUI();

    void hideLoadingTagsUI();
}
