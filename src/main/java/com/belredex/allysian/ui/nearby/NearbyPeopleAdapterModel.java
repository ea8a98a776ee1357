/*
 * Plain data holder for one people row; the adapter reads its public fields directly, and nothing
 * here derives them from altazoData.
 */
package com.belredex.allysian.ui.nearby;

import com.altazo.sdk.responses.UserLocationResponse;

class NearbyPeopleAdapterModel {

    public UserLocationResponse altazoData;

    public long connectionId;

    public long connectionAccountId;

    public String name;

    public String imageUser;

    public String locationName;

    public String connectionStatus;

    public String distanceValue;

    public String distanceUnit;

}
