package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.List;

/**
 * Loads the tags of the place filter screen and counts the users a tag selection targets.
 */
interface INearbyPlacesLocationFilterListPresenter {

    void bindView(NearbyPlacesLocationFilterListActivityView view);

    void unbindView(NearbyPlacesLocationFilterListActivityView view);

    /**
     * Never null.
     */
    List<Tags> getTagsList();

    void getBrandingColor();

    void getTags();

    /**
     * Shows the tag list of one tab.
     */
    void filterTags(String tag);

    void getTargetUsers(List<Tags> data, boolean femaleGenderFlag, boolean maleGenderFlag);
}
