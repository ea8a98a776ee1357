package com.belredex.allysian.ui.groups.grouplist;

import com.altazo.sdk.enums.Ownership;

import java.util.List;

/**
 * Loads groups a page at a time.
 */
public interface IGroupActivityPresenter {

    /**
     * @param keyword       search text, null for all groups
     * @param filters       ownerships to search; an empty list means all of them
     * @param isInitialData true starts again from the first page
     */
    void getGroups(String keyword, List<Ownership> filters, boolean isInitialData);
}
