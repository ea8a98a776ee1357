/*
 * Contract for the nearby list screen: it exposes the current location, the search type and the
 * tag text, switches the search type, and receives results for each category. It also extends the
 * presenter's search listener and a property-change interface, whose members are declared
 * elsewhere.
 */
package com.belredex.allysian.ui.nearby;

import android.location.Location;

import com.belredex.allysian.ui.base.INotifyPropertyChanged;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

interface NearbyListConnectionsView extends MvpView, INearbyListConnectionsPresenter.INearbySearchListener, INotifyPropertyChanged {
    Location getMyLocation();

    void switchSearchType(NearMeSearchType searchType);

    NearMeSearchType getSearchType();

    String getSearchTags();


    /**
     * Each category gets its own typed result list together with the same two Boolean flags.
     */
    void showPeopleSearchResults(List<NearbyPeopleAdapterModel> results, Boolean hasMore, Boolean isAppend);

    void showOffersSearchResults(List<NearbyOffersAdapterModel> results, Boolean hasMore, Boolean isAppend);

    void showEventsSearchResults(List<NearbyEventsAdapterModel> results ,Boolean hasMore, Boolean isAppend);

    void showPlacesSearchResults(List<NearbyPlacesAdapterModel> results ,Boolean hasMore, Boolean isAppend);

    void showGroupsSearchResults(List<NearbyGroupAdapterModel> results ,Boolean hasMore, Boolean isAppend);
}
