/*
 * Drives a nearby screen with five tabs (people, groups, places, offers, events), plus a landing
 * page URL and third-party credentials for event links. getEnabledTabs reads each tab's flag and a
 * category id from the white-label repository, and each setter stores its value and notifies the
 * view by property name. The search methods share one pattern: a new search resets that tab's
 * start index and location-count list, a request goes out from the current index, and a Valid
 * reply is turned into adapter models for the view. The same reply also moves the index forward
 * for the next page and adds map location counts. All state is plain fields changed inside API
 * callbacks.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.DistanceUnit;
import com.altazo.sdk.enums.OfferType;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RetailerSortFilter;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.SortFilter;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.RetailerLocationResponse;
import com.altazo.sdk.responses.RetailerLocationSearchResponse;
import com.altazo.sdk.responses.ThirdPartyCredentialResponse;
import com.altazo.sdk.responses.UserLocationSearchResponse;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.val;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Each tab keeps its own paging offset and its own list of location counts, so paging one tab
 * never moves another tab's position.
 */
class NearbyListConnectionsPresenter extends Presenter<NearbyListConnectionsView> implements INearbyListConnectionsPresenter {

    private static final String TAG = NearbyListConnectionsPresenter.class.getName();


    /**
     * The same constant goes to both the credential search and the credential create call, so a
     * search finds the credentials that this class creates.
     */
    private static final String ALTAZO_API_NETWORK_UID = "TOKEN";
    /**
     * The view given at construction is kept apart from view() in the base Presenter. Only the
     * people search reads the device location from this field, through getMyLocation.
     */
    private NearbyListConnectionsView nearbyListConnectionsActivity;
    /**
     * Built in the constructor from the view's context. It supplies the tab flags and the category
     * id read by getEnabledTabs.
     */
    WhiteLabelRepository whiteLabelRepository;

    //region People
    private Boolean nearmePeopleEnabled;

    /**
     * Offset of the next people page. It is reset to 0 on refresh and grows by the number of
     * person models each page yields.
     */
    private Integer peopleStartIndex = 0;
    /**
     * Location counts from all people pages loaded since the last refresh. Callers only ever get a
     * copy through getNearbyPeopleLocationCounts.
     */
    private List<NearbyLocationCounts> nearbyPeopleLocationCounts = new LinkedList<>();
    //endregion


    //region Places
    private Boolean nearmePlacesEnabled;

    /**
     * Offset of the next places page. It grows by the server's count for each page, not by the
     * size of the converted list.
     */
    private Integer placesStartIndex = 0;
    private List<NearbyLocationCounts> nearbyPlacesLocationCounts = new LinkedList<>();

    /**
     * Filled in asynchronously by getEnabledTabs and read each time a search runs. Places pass it
     * only when it is non-null, while offers and events always wrap it in a one-element list.
     */
    private Long nearmeCategoryId;
    //endregion

    //region Offers
    private Boolean nearmeOffersEnabled;

    /**
     * Offset of the next offers page. It grows by the number of offer models built from each page.
     */
    private Integer offersStartIndex = 0;
    private List<NearbyLocationCounts> nearbyOffersLocationCounts = new LinkedList<>();

    //endregion


    //region Group
    private Boolean nearmeGroupsEnabled;

    /**
     * Offset of the next groups page. getCurrentGroupStartIndex exposes it, and the search passes
     * it as the request offset.
     */
    private Integer groupStartIndex = 0;

    private List<NearbyLocationCounts> nearbyGroupLocationCounts = new LinkedList<>();
    //endregion

    //region Events
    private Boolean nearmeEventsEnabled;

    /**
     * Offset of the next events page. It moves only when the converter returns a list.
     */
    private Integer eventsStartIndex = 0;
    private List<NearbyLocationCounts> nearbyEventsLocationCounts = new LinkedList<>();
    //endregion

    public NearbyListConnectionsPresenter(NearbyListConnectionsView nearbyListConnectionsActivity) {
        // Kept for getMyLocation, which the people search calls when it builds its request.
        this.nearbyListConnectionsActivity = nearbyListConnectionsActivity;
        // The repository needs a Context, so the view must already be able to supply one when the
        // presenter is built.
        this.whiteLabelRepository = new WhiteLabelDataRepository(nearbyListConnectionsActivity.getContext());
    }


    /**
     * Starts six independent subscriptions, and their results may arrive in any order. A failed
     * stream only prints its stack trace, so that flag or the category id stays null. Searches
     * read nearmeCategoryId when they run, so a search started before it arrives goes out without
     * it.
     */
    public void getEnabledTabs() {
        whiteLabelRepository.getNearMeCategoryId().subscribe(
                (nearmeCategoryId) -> this.nearmeCategoryId = nearmeCategoryId,
                Throwable::printStackTrace);
        whiteLabelRepository.getNearMeTabPeopleEnabled()
                .subscribe((s) -> setNearmePeopleEnabled(s), Throwable::printStackTrace);
        whiteLabelRepository.getNearMeTabGroupsEnabled()
                .subscribe((s) -> setNearmeGroupsEnabled(s), Throwable::printStackTrace);
        whiteLabelRepository.getNearMeTabPlacesEnabled()
                .subscribe((s) -> setNearmePlacesEnabled(s), Throwable::printStackTrace);
        whiteLabelRepository.getNearMeTabOffersEnabled()
                .subscribe((s) -> setNearmeOffersEnabled(s), Throwable::printStackTrace);
        whiteLabelRepository.getNearMeTabEventsEnabled()
                .subscribe((s) -> setNearmeEventsEnabled(s), Throwable::printStackTrace);

    }

    /**
     * Puts the separator only between entries, never before the first. With Friend and Following
     * set, the result is Friend, then the separator, then Following. A null builder or a null
     * string makes the call do nothing.
     */
    private void appendTo(StringBuilder sb, String stringToAppend, String separator) {
        if (sb == null || stringToAppend == null) {
            return;
        }
        if (separator != null && sb.length() != 0) {
            sb.append(separator);
        }
        sb.append(stringToAppend);
    }

    //region People
    @Override
    public List<NearbyLocationCounts> getNearbyPeopleLocationCounts() {
        if (nearbyPeopleLocationCounts != null) {
            // A copy is returned, so later pages added by a search callback do not change a list
            // the caller is iterating.
            return new ArrayList<>(nearbyPeopleLocationCounts);
        }
        return null;
    }

    @Override
    public void searchForPeopleNearBy(String keyword, final boolean refreshList) {
        // Nothing is requested if no view is attached, so no progress indicator is left showing.
        val view = view();
        if (view == null) {
            return;
        }
        // The offset and counts are cleared before the request goes out, so the first page starts
        // at 0 and the map counts hold only the new results.
        if (refreshList) {
            peopleStartIndex = 0;
            nearbyPeopleLocationCounts.clear();

        }
        view.showProgress();
        // Requests 20 people from peopleStartIndex within a fixed range of 50_000.0 around the
        // device location. It asks for connection info and exact locations, which the converter
        // uses for connection status and location text.
        AltazoApiHelper.set(view.getContext(), "near_me_people_search")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .addParam("location", nearbyListConnectionsActivity.getMyLocation())
                .addParam("showConnectionToSearcher", true)
                .addParam("showExactLocations", true)
                .addParam("searchMode", SearchIndexMode.CLOUDINDEX)
                .accountApi()
                .performUserSearchByRange(keyword,
                        50_000.0, peopleStartIndex, 20,
                        new IOnFinished<UserLocationSearchResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, UserLocationSearchResponse response, AltazoException altazoException, Object... objects) {
                                List<NearbyPeopleAdapterModel> data;
                                List<NearbyLocationCounts> nearbyLocationCounts;
                                switch (status) {

                                    case Valid:
                                        // Each item inside each user location becomes one model,
                                        // so the count can be larger than the number of locations.
                                        data = convertUserLocationSearchResponseToNearbyPeopleAdapterModel(view.getContext(), response);
                                        if (data != null) {
                                            // For example, a first page that yields 20 models sets
                                            // the offset to 20, so the next call with refreshList
                                            // false asks from 20.
                                            peopleStartIndex += data.size();
                                            // More results are offered only when the server says
                                            // so and this page was not empty, so an empty page
                                            // ends paging even if the server flag is still set.
                                            view.showPeopleSearchResults(data, refreshList, response.hasMoreResults()
                                                    && data.size() != 0);

                                        }
                                        // The counts come from the same response as the models, so
                                        // the map and the list describe the same pages.
                                        nearbyLocationCounts = convertUserLocationSearchResponseToNearbyPeopleLocationCounts(response);
                                        if (nearbyLocationCounts != null) {
                                            nearbyPeopleLocationCounts.addAll(nearbyLocationCounts);
                                        }
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                    // Covers every non-Valid status. A server message is shown
                                    // only when a response object exists, and progress is cleared
                                    // in both branches.
                                    default:
                                        if (response != null) {
                                            ToastHelp.showServerMessage(response.getMessage());
                                        }
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                }
                            }
                        });


    }

    @Override
    public Boolean getNearmePeopleEnabled() {
        // Unboxes the stored flag, so this should be called only after getEnabledTabs has
        // delivered it.
        return nearmePeopleEnabled.booleanValue();
    }

    @Override
    public void setNearmePeopleEnabled(Boolean nearmePeopleEnabled) {
        this.nearmePeopleEnabled = nearmePeopleEnabled;
        // The view is notified under the property name so that its bindings for this tab update.
        // view() must not be null at this point.
        view().notifyPropertyChanged(NEARME_PEOPLE_ENABLED_PROPERTY);
    }

    /**
     * Builds one entry per user location, with the server's postal code and count at that latitude
     * and longitude. It returns an empty list when the response has no locations.
     */
    private List<NearbyLocationCounts> convertUserLocationSearchResponseToNearbyPeopleLocationCounts(UserLocationSearchResponse response) {
        val nearbyLocationCountsList = new LinkedList<NearbyLocationCounts>();
        if (response.getUserLocations() != null) {
            for (val userLocationListResponse : response.getUserLocations()) {
                Location location = new Location("");
                location.setLatitude(userLocationListResponse.getLatitude());
                location.setLongitude(userLocationListResponse.getLongitude());
                NearbyLocationCounts nearbyLocationCounts = NearbyLocationCounts.builder()
                        .location(location)
                        .postalCode(userLocationListResponse.getPostalCode())
                        .count(userLocationListResponse.getCount())
                        .build();
                nearbyLocationCountsList.add(nearbyLocationCounts);
            }
        }

        return nearbyLocationCountsList;
    }

    /**
     * Flattens the nested reply: every item of every user location becomes one model. Two
     * locations holding 3 and 1 people give 4 models.
     */
    private List<NearbyPeopleAdapterModel> convertUserLocationSearchResponseToNearbyPeopleAdapterModel(Context context, UserLocationSearchResponse searchResponse) {
        val data = new LinkedList<NearbyPeopleAdapterModel>();
        if (searchResponse.getUserLocations() != null) {
            for (val userLocation : searchResponse.getUserLocations()) {
                if (userLocation.getItems() != null) {
                    for (val userLocationResponse : userLocation.getItems()) {
                        val nearbyData = new NearbyPeopleAdapterModel();

                        nearbyData.altazoData = userLocationResponse;

                        nearbyData.name = userLocationResponse.getDisplay();

                        // Uses the avatar's full URL or a smaller one, as getFullURLOrSmaller
                        // returns it. The avatar must be present.
                        nearbyData.imageUser = userLocationResponse.getProfileAvatar().getFullURLOrSmaller();
                        val connectionAccountId = userLocationResponse.getAccountId();
                        nearbyData.connectionAccountId = connectionAccountId;

                        String exactLocation = userLocationResponse.getLocationDisplay();
                        nearbyData.locationName = exactLocation;

                        // The distance comes as a string and must parse as a double. It is shown
                        // with grouping, at most two decimals, rounded up, and the suffix " mi".
                        // For example, 1.234 becomes "1.24 mi".
                        Double distance = Double.parseDouble(userLocationResponse.getDistanceFromMe());
                        NumberFormat nf = DecimalFormat.getNumberInstance();
                        nf.setGroupingUsed(true);
                        nf.setMaximumFractionDigits(2);
                        nf.setRoundingMode(RoundingMode.CEILING);
                        nearbyData.distanceValue = nf.format(distance) + " mi";


                        val connection = userLocationResponse.getConnectionToMe();
                        // Connection text is built only when the response has connection info.
                        // Otherwise connectionStatus is left unset.
                        if (connection != null) {
                            StringBuilder sbuf = new StringBuilder();
                            String separator = context.getString(R.string.Nearby_Connection_Separator);
                            // The labels are appended in a fixed order: friend, follower,
                            // following. A person who is both a follower and followed shows both
                            // labels, joined by the separator.
                            if (connection.isFriend()) {
                                appendTo(sbuf, context.getString(R.string.Nearby_Friend), separator);
                            }
                            if (connection.isFollower()) {
                                appendTo(sbuf, context.getString(R.string.Nearby_Follower), separator);
                            }
                            if (connection.isFollowing()) {
                                appendTo(sbuf, context.getString(R.string.Nearby_Following), separator);
                            }

                            nearbyData.connectionStatus = sbuf.toString();
                        }

                        data.add(nearbyData);
                    }

                }


            }
        }
        return data;
    }
    //endregion

    //region Group
    @Override
    public int getCurrentGroupStartIndex() {
        // Read as the request offset, so it must be reset before a new search builds its request,
        // as searchForGroupsNearby does.
        return groupStartIndex;
    }

    @Override
    public List<NearbyLocationCounts> getNearbyGroupLocationCounts() {
        if (nearbyGroupLocationCounts != null) {
            return new ArrayList<>(nearbyGroupLocationCounts);
        }
        return null;
    }

    @Override
    public Boolean getNearmeGroupsEnabled() {
        return nearmeGroupsEnabled.booleanValue();
    }

    @Override
    public void setNearmeGroupsEnabled(Boolean nearmeGroupsEnabled) {
        this.nearmeGroupsEnabled = nearmeGroupsEnabled;
        view().notifyPropertyChanged(NEARME_GROUPS_ENABLED_PROPERTY);
    }

    @Override
    public void searchForGroupsNearbyAndAllGroup(List<Ownership> OwnershipList, String keyword, Location myLocation, Double maxDistanceMeters, boolean isNewSearch) {

        // With no view attached, no request is made at all.
        NearbyListConnectionsView view = view();
        if (view == null) return;

        // Only admins may get the broadcast "all" group placed first. Everyone else goes straight
        // to the normal group search.
        if (UserDBEntity.loggedInAdmin()) {

            // A new repository is built from the view's context here, shadowing the field. Its
            // result is observed on the Android main thread, so the follow-up search starts from
            // there.
            WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(view.getContext());
            whiteLabelRepository.getBroadcastGroupAlbumAllId()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((albumId) -> {


                                // A null or -1 album id means no "all" group is set up, so the
                                // search runs without it.
                                if (albumId == null || albumId.equals(-1L)) {
                                    searchForGroupsNearby(null, OwnershipList, keyword, myLocation, maxDistanceMeters, isNewSearch);
                                } else {
                                    AltazoApiHelper.set(view.getContext())
                                            .accountId(UserDBEntity.loggedInId())
                                            .albumApi()
                                            .performGetAlbum(albumId, (status1, albumResponse, exception1, args1) -> {
                                                searchForGroupsNearby(albumResponse, OwnershipList, keyword, myLocation, maxDistanceMeters, isNewSearch);
                                            });
                                }
                            }, (exception2) -> {
                                // A failed id lookup still runs the plain search, so the groups
                                // tab is not left empty because of it.
                                if (exception2 != null) {
                                    exception2.printStackTrace();
                                }
                                searchForGroupsNearby(null, OwnershipList, keyword, myLocation, maxDistanceMeters, isNewSearch);
                            }
                    );
        } else {
            searchForGroupsNearby(null, OwnershipList, keyword, myLocation, maxDistanceMeters, isNewSearch);
        }


    }

    @Override
    public void searchForGroupsNearby(@Nullable AlbumFullResponse allGroup, List<Ownership> OwnershipList, String keyword, Location myLocation, Double maxDistanceMeters, boolean isNewSearch) {

        NearbyListConnectionsView view = view();
        if (view == null) return;

        // An empty ownership filter is filled in place with PUBLIC, MINE and SHARED. The caller's
        // list must therefore be mutable, and it keeps these three values afterwards.
        if (OwnershipList.size() == 0) {
            OwnershipList.add(Ownership.PUBLIC);
            OwnershipList.add(Ownership.MINE);
            OwnershipList.add(Ownership.SHARED);
        }

        // The index is reset before the request is built, so getCurrentGroupStartIndex below reads
        // 0 on a new search.
        if (isNewSearch) {
            groupStartIndex = 0;
            nearbyGroupLocationCounts.clear();
        }

        view.showProgress();
        // Searches GROUP collections by keyword and ownership near myLocation within
        // maxDistanceMeters, 20 per page, from the current offset. It asks for permission,
        // favorite and like flags with each album.
        AltazoApiHelper.set(view.getContext(), "group_search")
                .accountId(UserDBEntity.loggedInId())
                .addParam("includeCompletable", true)
                .addParam("includePermissions", true)
                .addParam("includeFavorited", true)
                .addParam("includeLiked", true)
                .albumApi()
                .performSearchCollections(null,
                        null,
                        null,
                        keyword,
                        OwnershipList,
                        Collections.singletonList("GROUP"),
                        null,
                        null,
                        null,
                        null,
                        getCurrentGroupStartIndex(),
                        20,
                        null,
                        myLocation,
                        maxDistanceMeters,
                        null,
                        null,
                        null,
                        null,
                        null,
                        10,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, searchResponse, e, args) -> {
                            switch (status) {
                                case Valid:
                                    // The "all users" group is shown first, on the first page only
                                    if (groupStartIndex == 0 && allGroup != null) {
                                        // The "all" album is inserted into the response items, so
                                        // both the adapter models and the map counts built below
                                        // include it.
                                        allGroup.setTitle("All Users");
                                        searchResponse.getItems().add(0, allGroup);
                                    }


                                    List<NearbyGroupAdapterModel> NearbyDatas = convertResponseToNearbyGroupAdapterModelList(searchResponse);
                                    if (NearbyDatas != null)
                                        view.showGroupsSearchResults(NearbyDatas, isNewSearch, searchResponse.hasMoreResults());

                                    // Each group adds one count of 1 at its own coordinates. The
                                    // list grows across pages until the next new search.
                                    List<NearbyLocationCounts> nearbyLocationCounts = convertAlbumFullSearchResponseToNearbyPeopleLocationCounts(searchResponse);
                                    nearbyGroupLocationCounts.addAll(nearbyLocationCounts);

                                    view.hideProgress();
                                    view.searchComplete();
                                    // The offset moves after the view has been updated, by the
                                    // server's count. For example, a first page with count 20
                                    // makes the next page start at 20.
                                    groupStartIndex = groupStartIndex + searchResponse.getCount();
                                    break;
                                // Any status other than Valid leaves the offset and the counts as
                                // they were, so the same page can be requested again.
                                default:
                                    if (searchResponse != null) {
                                        ToastHelp.showServerMessage(searchResponse.getMessage());
                                    }
                                    view.hideProgress();
                                    view.searchComplete();
                                    break;
                            }
                        });

    }

    //convert to Nearby adapter model
    List<NearbyGroupAdapterModel> convertResponseToNearbyGroupAdapterModelList(AlbumFullSearchResponse response) {
        // One model per album in order, including an inserted "all" album. A null response or null
        // items give an empty list.
        List<NearbyGroupAdapterModel> data = new LinkedList<>();
        if (response != null) {
            if (response.getItems() != null) {
                for (AlbumFullResponse albumFullResponse : response.getItems()) {
                    NearbyGroupAdapterModel adapterModel = new NearbyGroupAdapterModel(albumFullResponse);
                    data.add(adapterModel);
                }
            }
        }
        return data;
    }

    /**
     * Groups carry no server counts, so each album adds a count of 1 at its own latitude and
     * longitude, with no postal code.
     */
    private List<NearbyLocationCounts> convertAlbumFullSearchResponseToNearbyPeopleLocationCounts(AlbumFullSearchResponse response) {
        val nearbyLocationCountsList = new LinkedList<NearbyLocationCounts>();
        if (response != null && response.getItems() != null) {
            for (AlbumFullResponse albumFullResponse : response.getItems()) {
                Location location = new Location("");
                location.setLatitude(albumFullResponse.getLatitude());
                location.setLongitude(albumFullResponse.getLongitude());
                NearbyLocationCounts nearbyLocationCounts = NearbyLocationCounts.builder()
                        .location(location)
                        .count(1)
                        .build();
                nearbyLocationCountsList.add(nearbyLocationCounts);
            }
        }

        return nearbyLocationCountsList;
    }
    //endregion

    //region Event
    @Override
    public List<NearbyLocationCounts> getNearbyEventsLocationCounts() {
        if (nearbyEventsLocationCounts != null) {
            return new ArrayList<>(nearbyEventsLocationCounts);
        }
        return null;
    }

    @Override
    public Boolean getNearmeEventsEnabled() {
        // Unboxes the stored flag, so the events flag must already have arrived from
        // getEnabledTabs.
        return nearmeEventsEnabled.booleanValue();
    }

    @Override
    public void setNearmeEventsEnabled(Boolean nearmeEventsEnabled) {
        this.nearmeEventsEnabled = nearmeEventsEnabled;
        // The view is notified under the events property name, and view() must not be null here.
        view().notifyPropertyChanged(NEARME_EVENTS_ENABLED_PROPERTY);
    }

    @Override
    public void searchForEventsNearby(String keyword, Location myLocation, Double maxDistanceMeters, boolean isNewSearch) {
        NearbyListConnectionsView view = view();
        if (view == null) return;

        // The offset and map counts are cleared before the request, so a new search starts at 0.
        if (isNewSearch) {
            eventsStartIndex = 0;
            nearbyEventsLocationCounts.clear();
        }

        int pageSize = 20;

        view.showProgress();
        // Asks the offer API for EVENT offers only, sorted by distance, in the current category,
        // 20 per page from eventsStartIndex.
        AltazoApiHelper.set(view.getContext(), "near_me_events_search")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .offerApi()
                .performSearchOffers(myLocation,
                        maxDistanceMeters,
                        keyword,
                        Arrays.asList(nearmeCategoryId),
                        null,
                        Arrays.asList(OfferType.EVENT),
                        null,
                        SortFilter.DISTANCE,
                        null,
                        null,
                        null,
                        null,
                        true,
                        eventsStartIndex,
                        pageSize,
                        new IOnFinished<OfferListResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, OfferListResponse response, AltazoException altazoException, Object... objects) {
                                List<NearbyEventsAdapterModel> data;
                                switch (status) {

                                    case Valid:
                                        data = convertOfferListResponseToNearbyEventsAdapterModel(view.getContext(), response);
                                        // The offset moves and results are shown only when the
                                        // converter returns a list. An empty page turns off
                                        // further paging, as in the people search.
                                        if (data != null) {
                                            eventsStartIndex += data.size();
                                            view.showEventsSearchResults(data, isNewSearch, response.hasMoreResults()
                                                    && data.size() != 0);

                                        }


                                        List<NearbyLocationCounts> nearbyLocationCounts = convertOfferListResponseToNearbyEventsLocationCounts(response);
                                        // Counts are added only when the converter returns a list,
                                        // so a null result leaves the map counts unchanged.
                                        if (nearbyLocationCounts != null) {
                                            nearbyEventsLocationCounts.addAll(nearbyLocationCounts);
                                        }
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                    default:
                                        if (response != null) {
                                            ToastHelp.showServerMessage(response.getMessage());
                                        }
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                }
                            }
                        });

    }

    // Events are not converted; a null result is skipped by the caller
    private List<NearbyEventsAdapterModel> convertOfferListResponseToNearbyEventsAdapterModel(Context context, OfferListResponse response) {
        List<NearbyEventsAdapterModel> eventList = null;
        return eventList;
    }

    private List<NearbyLocationCounts> convertOfferListResponseToNearbyEventsLocationCounts(OfferListResponse response) {
        List<NearbyLocationCounts> eventLocationCounts = null;
        return eventLocationCounts;
    }

    //endregion

    //region Offers
    @Override
    public List<NearbyLocationCounts> getNearbyOffersLocationCounts() {
        if (nearbyOffersLocationCounts != null) {
            return new ArrayList<>(nearbyOffersLocationCounts);
        }
        return null;
    }

    @Override
    public Boolean getNearmeOffersEnabled() {
        // Unboxes the stored flag, so the offers flag must already have arrived from
        // getEnabledTabs.
        return nearmeOffersEnabled.booleanValue();
    }

    @Override
    public void setNearmeOffersEnabled(Boolean nearmeOffersEnabled) {
        this.nearmeOffersEnabled = nearmeOffersEnabled;
        view().notifyPropertyChanged(NEARME_OFFERS_ENABLED_PROPERTY);
    }

    @Override
    public void searchForOffersNearby(String keyword, Location myLocation, Double maxDistanceMeters, boolean isNewSearch) {
        NearbyListConnectionsView view = view();
        if (view == null) return;

        // A new search starts again at offset 0 with no map counts.
        if (isNewSearch) {
            offersStartIndex = 0;
            nearbyOffersLocationCounts.clear();
        }

        int pageSize = 20;


        view.showProgress();
        // Uses the same offer search as events, but with types COUPON, VOUCHER and PRODUCT, sorted
        // by distance in the current category.
        AltazoApiHelper.set(view.getContext(), "near_me_offers_search")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .offerApi()
                .performSearchOffers(myLocation,
                        maxDistanceMeters,
                        keyword,
                        Arrays.asList(nearmeCategoryId),
                        null,
                        Arrays.asList(OfferType.COUPON, OfferType.VOUCHER, OfferType.PRODUCT),
                        null,
                        SortFilter.DISTANCE,
                        null,
                        null,
                        null,
                        null,
                        true,
                        offersStartIndex,
                        pageSize,
                        new IOnFinished<OfferListResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, OfferListResponse response, AltazoException altazoException, Object... objects) {
                                List<NearbyOffersAdapterModel> data;
                                switch (status) {

                                    case Valid:
                                        data = convertOfferListResponseToNearbyOffersAdapterModel(view.getContext(), response);
                                        if (data != null) {
                                            // The converter makes one model per offer item, so the
                                            // offset moves by the number of items on the page. For
                                            // example, a page of 20 moves it from 0 to 20.
                                            offersStartIndex += data.size();
                                            // Further paging is offered only when the server has
                                            // more results and this page was not empty.
                                            view.showOffersSearchResults(data, isNewSearch, response.hasMoreResults()
                                                    && data.size() != 0);

                                        }


                                        List<NearbyLocationCounts> nearbyLocationCounts = convertOfferListResponseToNearbyOffersLocationCounts(response);
                                        if (nearbyLocationCounts != null) {
                                            nearbyOffersLocationCounts.addAll(nearbyLocationCounts);
                                        }
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                    default:
                                        if (response != null) {
                                            ToastHelp.showServerMessage(response.getMessage());
                                        }
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                }
                            }
                        });

    }

    /**
     * Wraps each offer in its own adapter model, in server order. A null response or null items
     * give an empty list, which still passes the null check in the caller.
     */
    private List<NearbyOffersAdapterModel> convertOfferListResponseToNearbyOffersAdapterModel(Context context, OfferListResponse searchResponse) {
        List<NearbyOffersAdapterModel> offerList = new LinkedList<>();
        if (searchResponse != null) {
            if (searchResponse.getItems() != null) {
                for (OfferResponse offerResponse : searchResponse.getItems()) {

                    NearbyOffersAdapterModel offer = new NearbyOffersAdapterModel(offerResponse);


                    offerList.add(offer);
                }
            }
        }
        return offerList;
    }

    /**
     * Each offer adds a count of 1 at its coordinates. These pile up on the map across pages until
     * the next new search.
     */
    private List<NearbyLocationCounts> convertOfferListResponseToNearbyOffersLocationCounts(OfferListResponse response) {
        val nearbyLocationCountsList = new LinkedList<NearbyLocationCounts>();
        if (response != null && response.getItems() != null) {
            for (OfferResponse offerResponse : response.getItems()) {
                Location location = new Location("");
                location.setLatitude(offerResponse.getLatitude());
                location.setLongitude(offerResponse.getLongitude());
                NearbyLocationCounts nearbyLocationCounts = NearbyLocationCounts.builder()
                        .location(location)
                        .count(1)
                        .build();
                nearbyLocationCountsList.add(nearbyLocationCounts);
            }
        }

        return nearbyLocationCountsList;
    }

    //endregion

    //region Places
    @Override
    public List<NearbyLocationCounts> getNearbyPlacesLocationCounts() {
        if (nearbyPlacesLocationCounts != null) {
            return new ArrayList<>(nearbyPlacesLocationCounts);
        }
        return null;
    }

    @Override
    public Boolean getNearmePlacesEnabled() {
        // Returns the stored object without unboxing it, so it is null until the places flag
        // arrives, unlike the other tab getters.
        return nearmePlacesEnabled;
    }

    @Override
    public void setNearmePlacesEnabled(Boolean nearmePlacesEnabled) {
        this.nearmePlacesEnabled = nearmePlacesEnabled;
        view().notifyPropertyChanged(NEARME_PLACES_ENABLED_PROPERTY);
    }

    @Override
    public void searchForPlacesNearby(Boolean isLirequivalentEntitySearch, String keyword, Location myLocation, Double maxDistanceMeters, boolean isNewSearch) {
        NearbyListConnectionsView view = view();
        if (view == null) return;

        // The offset and counts are reset before the request, so the request below asks from 0.
        if (isNewSearch) {
            placesStartIndex = 0;
            nearbyPlacesLocationCounts.clear();
        }

        view.showProgress();
        // Searches retailer locations within maxDistanceMeters of myLocation, 20 per page, sorted
        // by distance in miles. The category filter is added only when a category id is known.
        AltazoApiHelper.set(view.getContext(), "location_search")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .retailerLocationApi()
                .performSearchRetailerLocationsByRange(myLocation, null, maxDistanceMeters,
                        placesStartIndex, 20, false, nearmeCategoryId != null ? Arrays.asList(nearmeCategoryId) : null, null,
                        RetailerSortFilter.DISTANCE, keyword, DistanceUnit.MILES, new IOnFinished<RetailerLocationSearchResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, RetailerLocationSearchResponse response, AltazoException altazoException, Object... objects) {
                                List<NearbyPlacesAdapterModel> data;
                                List<NearbyLocationCounts> nearbyLocationCounts;
                                switch (status) {
                                    case Valid:
                                        // The offset moves by the server's count before
                                        // conversion. The response must therefore be present when
                                        // the status is Valid.
                                        placesStartIndex = placesStartIndex + response.getCount();
                                        data = convertRetailerLocationSearchResponseToNearbyPlacesAdapterModelList(response);
                                        // Unlike people and offers, the server's has-more flag is
                                        // passed on without checking for an empty page.
                                        view.showPlacesSearchResults(data, isNewSearch, response.hasMoreResults());

                                        nearbyLocationCounts = convertRetailerLocationSearchResponseToNearbyLocationCounts(response);
                                        nearbyPlacesLocationCounts.addAll(nearbyLocationCounts);
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                    // Invalid shows the server's message, and Null shows a generic
                                    // unknown-error toast. Both clear progress and mark the search
                                    // done.
                                    case Invalid:
                                        ToastHelp.showServerMessage(response.getMessage());
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                    case Null:
                                        ToastHelp.textUnknownErrorPleaseTryAgain();
                                        view.hideProgress();
                                        view.searchComplete();
                                        break;
                                    // Any other status returns without touching the view or the
                                    // paging state.
                                    default:
                                        break;
                                }
                            }
                        });

    }

    //convert to Nearby adapter Model
    private List<NearbyPlacesAdapterModel> convertRetailerLocationSearchResponseToNearbyPlacesAdapterModelList(RetailerLocationSearchResponse searchResponse) {
        List<NearbyPlacesAdapterModel> data;
        data = new LinkedList<>();
        if (searchResponse != null) {
            // Items are read only when the count is positive, so a positive count must come with a
            // non-null item list.
            if (searchResponse.getCount() > 0) {


                for (RetailerLocationResponse retailerLocationResponse : searchResponse.getItems()) {
                    NearbyPlacesAdapterModel adapterModel = new NearbyPlacesAdapterModel(retailerLocationResponse);
                    data.add(adapterModel);
                }
            }
        }
        return data;
    }

    /**
     * Each place adds a count of 1 at its coordinates, under the same count-greater-than-zero rule
     * as the adapter conversion.
     */
    private List<NearbyLocationCounts> convertRetailerLocationSearchResponseToNearbyLocationCounts(RetailerLocationSearchResponse searchResponse) {
        val nearbyLocationCountsList = new LinkedList<NearbyLocationCounts>();
        if (searchResponse != null) {
            if (searchResponse.getCount() > 0) {
                for (RetailerLocationResponse retailerLocationResponse : searchResponse.getItems()) {
                    Location location = new Location("");
                    location.setLatitude(retailerLocationResponse.getLatitude());
                    location.setLongitude(retailerLocationResponse.getLongitude());
                    NearbyLocationCounts nearbyLocationCounts = NearbyLocationCounts.builder()
                            .count(1)
                            .location(location)
                            .build();
                    nearbyLocationCountsList.add(nearbyLocationCounts);
                }
            }
        }

        return nearbyLocationCountsList;
    }

    //endregion

    //region Landing page
    @Getter
    private String landingPageUrl;

    /**
     * Every assignment notifies the view, including null after a failed fetch, so the view can
     * tell that the fetch has ended.
     */
    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
        view().notifyPropertyChanged(NEARME_LANDING_PAGE_URL);
    }

    @Override
    public void fetchLandingPageUrl() {
        // Logs an empty message and returns when no view is attached.
        NearbyListConnectionsView view = view();
        if (view == null) {
            Log.e(TAG, "");
            return;
        }
        // A landing page URL already held by AltazoManager is used at once. Only when it is empty
        // is the app fetched from the server.
        if (!TextUtils.isEmpty(AltazoManager.getApplicationLandingPageUrl())) {
            setLandingPageUrl(AltazoManager.getApplicationLandingPageUrl());
        } else {
            view.showProgress();
            AltazoApiHelper.set(view.getContext())
                    .displayUi(false)
                    .displayErrorUi(false)
                    .accountId(UserDBEntity.loggedInId())
                    .applicationApi()
                    .performGetApp((status, response, altazoException, objects) -> {
                        // Progress is hidden before the status is checked, so it clears whether
                        // the fetch works or fails.
                        view.hideProgress();
                        switch (status) {

                            case Valid:
                                // The URL is taken from the app response and is what
                                // getGeneratedEventUrl later uses as its base.
                                setLandingPageUrl(response.getLandingPageUrl());

                                break;
                            default:
                                // On any failure the URL becomes null and the view is still
                                // notified.
                                setLandingPageUrl(null);
                                break;
                        }

                    });
        }
    }

    /**
     * These property names go to notifyPropertyChanged. Each one matches the name of the field its
     * setter writes.
     */
    public static final String NEARME_LANDING_PAGE_URL = "landingPageUrl";

    public static final String NEARME_PEOPLE_ENABLED_PROPERTY = "nearmePeopleEnabled";
    public static final String NEARME_GROUPS_ENABLED_PROPERTY = "nearmeGroupsEnabled";
    public static final String NEARME_PLACES_ENABLED_PROPERTY = "nearmePlacesEnabled";
    public static final String NEARME_OFFERS_ENABLED_PROPERTY = "nearmeOffersEnabled";
    public static final String NEARME_EVENTS_ENABLED_PROPERTY = "nearmeEventsEnabled";
    public static final String NEARME_THIRD_PARTY_TOKEN = "thirdPartyToken";
    public static final String NEARME_LOCATION_ID = "locationId";

    //endregion

    //region Third Party
    @Getter
    private String thirdPartyToken;

    /**
     * Every token change, including a reset to null, notifies the view under
     * NEARME_THIRD_PARTY_TOKEN.
     */
    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
        view().notifyPropertyChanged(NEARME_THIRD_PARTY_TOKEN);
    }

    @Override
    public void searchThirdPartyCredentials(String thirdPartyName) {
        // Searches from offset 0 for up to 10 credentials filed under the network UID constant.
        NearbyListConnectionsView view = view();
        if (view == null) {
            Log.e(TAG, "");
            return;
        }
        view.showProgress();
        AltazoApiHelper.set(view.getContext())
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .thirdPartyApi()
                .performSearchCredentials(null, ALTAZO_API_NETWORK_UID, false, 0, 10, (status, response, e, objects) -> {
                    view.hideProgress();
                    switch (status) {
                        case Valid:
                            // No stored credentials sets the token to null, so the view is still
                            // notified.
                            if (response.getCount() == 0) {
                                //No credentials saved by this APP
                                setThirdPartyToken(null);
                            } else {

                                // With a name given, the first credential whose name matches
                                // exactly wins, and no match gives null. Without a name, the first
                                // returned credential is used.
                                if (!TextUtils.isEmpty(thirdPartyName)) {
                                    String token = null;
                                    for (ThirdPartyCredentialResponse thirdPartyCredential : response.getItems()) {
                                        if (thirdPartyName.equals(thirdPartyCredential.getThirdPartyName())) {
                                            token = thirdPartyCredential.getThirdPartyToken();
                                            break;
                                        }
                                    }
                                    setThirdPartyToken(token);
                                } else {
                                    ThirdPartyCredentialResponse thirdPartyCredential = response.getItems().get(0);
                                    setThirdPartyToken(thirdPartyCredential.getThirdPartyToken());
                                }
                            }
                            break;
                    }
                    // Logged at error level after every outcome. It shows the response message if
                    // there is one, else the exception message, else fixed text. Non-Valid
                    // statuses leave the token as it was.
                    Log.e(TAG, response != null ? response.getMessage() : e != null ? e.getMessage() : "General issue attempting to search ThirdPartyCredentials.");

                });
    }

    @Override
    public void createThirdPartyCredential(String thirdPartyName, String thirdPartyToken) {
        NearbyListConnectionsView view = view();
        if (view == null) {
            Log.e(TAG, "");
            return;
        }
        view.showProgress();
        AltazoApiHelper.set(view.getContext())
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .thirdPartyApi()
                .performCreateCredential(UserDBEntity.loggedInIdString(), thirdPartyToken, thirdPartyName, ALTAZO_API_NETWORK_UID, (status, response, e, objects) -> {
                    view.hideProgress();
                    switch (status) {
                        case Valid:
                            // Stores the token the server sent back, or null when the response has
                            // no credential.
                            if (response.getThirdPartyCredential() == null) {
                                setThirdPartyToken(null);
                            } else {
                                setThirdPartyToken(response.getThirdPartyCredential().getThirdPartyToken());
                            }
                            break;
                    }
                    // Logged after every outcome, with the same message order as the credential
                    // search.
                    Log.e(TAG, response != null ? response.getMessage() : e != null ? e.getMessage() : "General issue attempting creating ThirdPartyCredentials.");

                });
    }


    //endregion

    @Override
    public String getGeneratedEventUrl(String thirdPartyToken, Long offerId, String keyword) {
        // Needs landingPageUrl from fetchLandingPageUrl first, since it is the base of both URLs.
        // The token is added without encoding.
        String url;
        if (offerId == null) {
            // A null keyword becomes an empty string before encoding, so the URL always has a
            // keyword parameter.
            if (keyword == null) {
                keyword = "";
            }
            // The keyword goes through Uri.encode, so "rock & roll" becomes "rock%20%26%20roll" in
            // the query.
            url = String.format("%s/events/viewall?token=%s&keyword=%s", landingPageUrl, thirdPartyToken, Uri.encode(keyword));

        } else {
            // With an offer id, a details URL is built instead and the keyword is ignored. For
            // example, id 42 and token T give landing/events/details/42?token=T.
            url = String.format("%s/events/details/%s?token=%s", landingPageUrl, offerId, thirdPartyToken);
        }
        return url;
    }

    @Override
    public String generateThirdPartyName() {
        // Adds a fixed suffix to the app's name string. view() must be attached when this is
        // called.
        return view().getContext().getString(R.string.app_name) + " TPC login for Events";
    }

    @Override
    public String generateThirdPartyToken() {
        // A random UUID, different on every call, so a caller that creates a credential with it
        // must keep that same value.
        return UUID.randomUUID().toString();
    }


}
