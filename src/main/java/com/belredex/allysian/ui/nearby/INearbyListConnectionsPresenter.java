/*
 * Joins the group, event, place and offer contracts into one presenter and adds a people search.
 * It also defines a listener through which a presenter drives a result screen's progress and
 * visibility. NearbyLocationCounts is a small value pairing a count with a location and a postal
 * code, built through a chained builder.
 */
package com.belredex.allysian.ui.nearby;

import android.location.Location;

import java.util.List;

interface INearbyListConnectionsPresenter extends INearbyGroupsListPresenter, INearbyEventsListener, INearbyPlacesListener, INearbyOffersListener {
    List<NearbyLocationCounts> getNearbyPeopleLocationCounts();

    /**
     * Repeats the inherited group method with the same signature, so an implementer writes it
     * once.
     */
    List<NearbyLocationCounts> getNearbyGroupLocationCounts();

    void searchForPeopleNearBy(String currentSearchTags, boolean isAnonymous);
    void setNearmePeopleEnabled(Boolean nearmePeopleEnabled);
    Boolean getNearmePeopleEnabled();

    /**
     * The events fragment implements these. It posts the progress calls to the UI thread but
     * changes visibility directly.
     */
    interface INearbySearchListener {
        void showProgress();
        void hideProgress();
        void showView();
        void hideView();
        void searchComplete();
        void refresh();
    }

    /**
     * Fields are public and mutable. Any field the builder never sets stays null, including the
     * Integer count.
     */
    class NearbyLocationCounts {
        public Integer count;
        public Location location;
        public String postalCode;

        public static NearbyLocationCountsBuilder builder() {
            return new NearbyLocationCountsBuilder();
        }

        public static class NearbyLocationCountsBuilder {
            /**
             * The builder holds one instance, and build returns that same object. Calling a setter
             * after build, or building twice, therefore changes a result already handed out.
             */
            private NearbyLocationCounts nearbyLocationCounts = new NearbyLocationCounts();

            public NearbyLocationCounts build() {
                return nearbyLocationCounts;
            }

            public NearbyLocationCountsBuilder location(Location location) {
                nearbyLocationCounts.location = location;
                return this;
            }

            public NearbyLocationCountsBuilder postalCode(String postalCode) {
                nearbyLocationCounts.postalCode = postalCode;
                return this;
            }

            public NearbyLocationCountsBuilder count(Integer count) {
                nearbyLocationCounts.count = count;
                return this;
            }
        }
    }
}
